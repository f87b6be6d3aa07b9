// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network; results
// come later on the main thread, and loads fail only while a test sets AudienceNetworkAds.failLoads.
package com.facebook.ads;

public class AdSettings {
    /**
     * Ignored here; the SDK registers the hash as a test device.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
