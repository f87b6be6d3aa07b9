// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no network; results come
// later on the main thread, and loads fail only while a test sets MobileAds.failLoads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
