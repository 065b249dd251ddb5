/*
 * Stand-in for the native-ad service's "ad choices" view (that ad SDK is not served here): a plain
 * View.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
    }
}
