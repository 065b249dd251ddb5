/*
 * Static wrappers that resolve color and dimension resource ids through a Context; ContextCompat
 * handles color lookup across API levels.
 */
package com.andrognito.patternlockview.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Helpers for reading colors and dimensions from resources.
 */
public class ResourceHelper {
    public ResourceHelper() {
    }

    public static int getColor(Context context, int res) {
        return ContextCompat.getColor(context, res);
    }

    /**
     * The value is in pixels and is not rounded.
     */
    public static float getDimension(Context context, int res) {
        return context.getResources().getDimension(res);
    }
}
