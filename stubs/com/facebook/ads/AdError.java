/*
 * Stand-in for the native-ad service's error (that ad SDK is not served here).
 */
package com.facebook.ads;

public class AdError {
}
