/*
 * Stand-in for the ad service's full-screen ad (the ad SDK is not served here): it never fills.
 * c(request) reports E(3), no fill, on the next main-looper turn; b() (loaded) stays false.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    AdListener listener;
    String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void f(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void d(AdListener listener) {
        this.listener = listener;
    }

    public void c(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.E(3);
            }
        });
    }

    public boolean b() {
        return false;
    }

    public void i() {
    }
}
