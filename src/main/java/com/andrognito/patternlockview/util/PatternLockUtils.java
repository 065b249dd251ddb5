package com.andrognito.patternlockview.util;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /**
     * Each dot as its index row * 3 + column, e.g. the top row then the centre gives "0124".
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.row * PatternLockView.SIZE + dot.column);
        }
        return builder.toString();
    }
}
