// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no network; results come
// later on the main thread, and loads fail only while a test sets MobileAds.failLoads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final AdListener[] listener = new AdListener[1];

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener[0] = adListener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.deliver(listener);
    }

    /**
     * Shows nothing and never calls onAdClosed; the SDK shows a full-screen ad.
     */
    public void show() {
        if (listener[0] != null) listener[0].onAdOpened();
    }
}
