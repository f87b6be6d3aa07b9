// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network; results
// come later on the main thread, and loads fail only while a test sets AudienceNetworkAds.failLoads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final AdListener[] listener = new AdListener[1];

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener[0] = adListener;
    }

    public void loadAd() {
        AudienceNetworkAds.deliver(this, listener);
    }

    /**
     * Shows nothing and never calls onInterstitialDismissed, unlike the SDK's full-screen ad.
     */
    public void show() {
        if (listener[0] != null) ((InterstitialAdListener) listener[0]).onInterstitialDisplayed(this);
    }
}
