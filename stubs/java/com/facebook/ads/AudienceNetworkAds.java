// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network; results
// come later on the main thread, and loads fail only while a test sets AudienceNetworkAds.failLoads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    public static boolean failLoads;

    /**
     * Does nothing here; the SDK sets itself up on this call.
     */
    public static void initialize(Context context) {
    }

    static void deliver(final Ad ad, final AdListener[] listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener[0] == null) return;
                if (failLoads) listener[0].onError(ad, AdError.NO_FILL);
                else listener[0].onAdLoaded(ad);
            }
        });
    }
}
