/*
 * Stand-in for the ad service's banner sizes (the ad SDK is not served here); BANNER is the plain
 * banner.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
