package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Interface definition for a callback to be invoked when pattern
 * drawing state changes.
 */
public interface PatternListener {
    /**
     * Invoked when the user starts a pattern.
     */
    void onStart();

    /**
     * Invoked when the user cleared a pattern.
     */
    void onCleared();

    /**
     * Invoked when the pattern is in progress.
     *
     * @param ids The list of dots that have been added to the pattern so far.
     */
    void onProgress(List<PatternLockView.Dot> ids);

    /**
     * Invoked when a pattern is detected.
     *
     * @param ids The list of dots that generate the pattern which has just been
     *            detected.
     */
    void onComplete(List<PatternLockView.Dot> ids);
}
