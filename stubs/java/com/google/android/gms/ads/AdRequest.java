// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no network; results come
// later on the main thread, and loads fail only while a test sets MobileAds.failLoads.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
