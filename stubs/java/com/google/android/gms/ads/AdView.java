// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no network; results come
// later on the main thread, and loads fail only while a test sets MobileAds.failLoads.
// The banner is a plain grey placeholder view of the ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {

    private final AdListener[] listener = new AdListener[1];

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.getWidth() * density));
        setMinimumHeight((int) (size.getHeight() * density));
    }

    /**
     * Ignored here; the SDK needs an ad unit id set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener[0] = adListener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.deliver(listener);
    }
}
