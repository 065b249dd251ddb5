/*
 * Stand-in for the native-ad service's ad type (that ad SDK is not served here).
 */
package com.facebook.ads;

public interface Ad {
}
