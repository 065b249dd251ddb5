/*
 * Stand-in for the ad service's listener (the ad SDK is not served here): O() loaded, E(code)
 * failed, A() closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void O() {
    }

    public void E(int errorCode) {
    }

    public void A() {
    }
}
