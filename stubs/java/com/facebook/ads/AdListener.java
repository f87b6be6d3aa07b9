// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network; results
// come later on the main thread, and loads fail only while a test sets AudienceNetworkAds.failLoads.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
