/*
 * Stand-in for the ad service's banner (the ad SDK is not served here): a plain grey view with the
 * word "Ad". loadAd reports onAdLoaded to the listener on the next main-looper turn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    AdListener listener;
    AdSize size;
    String adUnitId;
    boolean loading = false;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports onAdLoaded on the next main-looper turn without any request, whereas the real
     * AdView loads over the network and may report a failure instead.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null)
                    listener.onAdLoaded();
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public void destroy() {
        listener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (size.width * density), widthMeasureSpec), resolveSize((int) (size.height * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText("Ad", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
