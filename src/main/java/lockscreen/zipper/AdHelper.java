/*
 * Keeps one AdMob banner and one Audience Network native ad in static fields shared across the
 * app, and hands them to callers through ResultCallback. initAds builds the banner and starts its
 * request. loadBanner and loadNativeAd later report the ready ad, wait for one still loading, or
 * report null. Waiting callers are held in bannerCallback and nativeAdCallback until a listener
 * fires. destroyAds releases both ads and clears every field, so the next initAds starts over.
 */
package lockscreen.zipper;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdHelper {
    static AdView bannerAd;
    private static NativeAd nativeAd;
    /**
     * Set only by loadNativeAd and cleared on a native error or by destroyAds; a listener that
     * fires after clearing finds null and skips the callback.
     */
    static ResultCallback nativeAdCallback;
    static ResultCallback bannerCallback;
    static boolean nativeAdLoaded = false;

    public static void destroyAds() {
        // Exceptions from either destroy call are swallowed, so the fields below are still reset.
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            if (bannerAd != null) {
                bannerAd.destroy();
            }
        } catch (Exception e) {
        }

        nativeAdCallback = null;
        bannerCallback = null;
        nativeAd = null;
        nativeAdLoaded = false;
        bannerLoaded = false;
        bannerAd = null;
    }

    /**
     * Set true by either banner listener on a successful load; loadBanner treats the banner as
     * ready only with this flag set.
     */
    static boolean bannerLoaded = false;

    public static void loadBanner(ResultCallback resultCallback) {
        // a banner that has not loaded yet is awaited while it is still loading, otherwise null is reported

        if (bannerAd == null || !bannerLoaded) {
            if (bannerAd != null && bannerAd.isLoading()) {
                // Only the latest caller is remembered: a second call while the banner is loading
                // replaces the first callback, which then never hears back.
                bannerCallback = resultCallback;
                bannerAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        bannerLoaded = true;

                        if (bannerCallback != null) {
                            bannerCallback.onResult(bannerAd);
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        if (bannerCallback != null) {
                            bannerCallback.onResult(null);
                        }

                    }


                });

                return;
            }

            // Reached when no banner exists or it is neither loaded nor loading, for example after
            // a failed request.
            resultCallback.onResult(null);
            return;
        }

        resultCallback.onResult(bannerAd);

    }

    public static void loadNativeAd(ResultCallback resultCallback) {

        // The SDK's own loaded state is checked first; the listener below is attached only when
        // nativeAd exists, nativeAdLoaded is true and the SDK reports it not loaded.
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            resultCallback.onResult(nativeAd);
            return;
        } else if (nativeAd == null || !nativeAdLoaded) {
            resultCallback.onResult(null);
            return;
        }
        nativeAdCallback = resultCallback;

        nativeAd.setAdListener(new NativeAdListener() {


            @Override
            public void onError(Ad ad, AdError adError) {
                if (nativeAdCallback != null) {
                    nativeAdCallback.onResult(null);
                }

                nativeAdCallback = null;

                // After a native error a fresh banner is built with the app context, replacing
                // bannerAd and starting a new request.
                createBannerAd(null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAdCallback != null) {
                    nativeAdCallback.onResult(nativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
    }


    public static void initAds() {
        Context context = App.getContext();


        createBannerAd(context);


    }

    /**
     * Replaces any existing bannerAd without destroying it; a null context falls back to
     * App.getContext().
     */
    static void createBannerAd(Context context) {

        if(context==null){
            context=App.getContext();
        }


        bannerAd = new AdView(context);
        bannerAd.setAdSize(AdSize.BANNER);

        // The unit id comes from the banner_ad string resource.
        bannerAd.setAdUnitId(context.getString(R.string.banner_ad));

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);


        // loadBanner may replace this listener while the banner loads; both set bannerLoaded on a
        // successful load.
        bannerAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerLoaded = true;
            }


        });

    }


}
