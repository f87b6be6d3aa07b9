// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no network; results come
// later on the main thread, and loads fail only while a test sets MobileAds.failLoads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static boolean failLoads;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                // The status is empty here; the SDK's reports each adapter's state.
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void deliver(final AdListener[] listener) {
        later(new Runnable() {
            @Override
            public void run() {
                if (listener[0] == null) return;
                if (failLoads) listener[0].onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                else listener[0].onAdLoaded();
            }
        });
    }
}
