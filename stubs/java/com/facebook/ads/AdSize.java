// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network; results
// come later on the main thread, and loads fail only while a test sets AudienceNetworkAds.failLoads.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
