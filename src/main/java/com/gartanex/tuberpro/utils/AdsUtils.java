/*
 * Loads and shows banner and full-screen ads from Google Mobile Ads and Facebook Audience Network,
 * and lets each network fall back to the other one time. The refresh flag controls the fallback:
 * the first call passes true and the fallback call passes false, so if both networks fail the
 * chain stops after two attempts instead of looping. callFullScreen picks the interstitial network
 * from the state kept in SharedPrefManager. Each network's display callback writes the other
 * network's number back, so successive calls alternate. Each banner call adds a new ad view to the
 * given container, and the optional parent layout is shown only once an ad loads.
 */
package com.gartanex.tuberpro.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsUtils {

    /**
     * Builds a Google banner of the requested size inside adContainer. If parent is not null, it
     * becomes visible only after a successful load, so callers can keep it hidden until then. The
     * Facebook fallback ignores size and uses its own fixed 50dp height.
     */
    public static void showGoogleBannerAd(final Context context, final LinearLayout adContainer, final RelativeLayout parent, AdSize size, final boolean refresh) {
        // The completion callback is empty, so the load below goes ahead without waiting for
        // initialization to finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        final AdView mAdView = new AdView(context);
        mAdView.setAdSize(size);
        mAdView.setAdUnitId(Constants.GOOGLE_BANNER);
        adContainer.addView(mAdView);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(mAdRequest);

        mAdView.setAdListener(new AdListener() {
            // The fallback gets refresh set to false, and that is what ends the chain: if Facebook
            // then fails, its onError sees false and does not call back into Google.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the Facebook banner once
                if (refresh) showFBBannerAd(context, adContainer, parent, false);
            }

            @Override
            public void onAdLoaded() {
                if (parent != null) {
                    parent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads a Google interstitial that shows itself from onAdLoaded, so callers never call show.
     * With refresh set to true, a load failure gets one Facebook attempt.
     */
    public static void showGoogleInterstitialAd(final Context context, final boolean refresh) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        final InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(Constants.GOOGLE_FULL_SCREEN);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the Facebook interstitial once
                if (refresh) showFBFullScreen(context, false);
            }

            @Override
            public void onAdOpened() {
                // Stores state 1 so the next callFullScreen picks Facebook, and sets the shown
                // flag to false. Because 1 is non-zero, updateInterPosition actually writes the
                // state.
                SharedPrefManager.getInstance(context).updateInterPosition(false, 1);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Facebook counterpart of the Google banner method. On error with refresh set to true, it
     * tries a standard Google banner once, passing refresh as false.
     */
    public static void showFBBannerAd(final Context context, final LinearLayout adContainer, final RelativeLayout parent, final boolean refresh) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, Constants.FACEBOOK_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        // Registers the hash from Constants as a Facebook test device before the load.
        AdSettings.addTestDevice(Constants.FACEBOOK_HASH);
        adView.loadAd();

        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                if (refresh)
                    showGoogleBannerAd(context, adContainer, parent, AdSize.BANNER, false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (parent != null) {
                    parent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    public static void showFBFullScreen(final Context context, final boolean refresh) {
        // Initializes the Audience Network SDK, attaches the listener and only then loads. The ad
        // shows itself from onAdLoaded.
        AudienceNetworkAds.initialize(context);
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, Constants.FACEBOOK_FULL_SCREEN);

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
                // Stores state 2 so the next callFullScreen uses Google, which makes the two
                // networks take turns.
                SharedPrefManager.getInstance(context).updateInterPosition(false, 2);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // The Google fallback runs with refresh set to false, so a Google failure ends
                // there.
                if (refresh) showGoogleInterstitialAd(context, false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }
        });
        AdSettings.addTestDevice(Constants.FACEBOOK_HASH);
        interstitialAd.loadAd();
    }

    /**
     * On a fresh install there is no stored state, so getInterState returns 1 and Facebook runs
     * first. If it displays, the state becomes 2, the next call uses Google, and Google's
     * onAdOpened sets it back to 1. When a fallback is what displays, its own callback writes the
     * state, so the turn-taking follows the network that actually showed. A stored value other
     * than 1 or 2 matches no case, and nothing is shown.
     */
    public static void callFullScreen(Context context) {
        int inter_state = SharedPrefManager.getInstance(context).getInterState();
        switch (inter_state) {
            case 1:
                showFBFullScreen(context, true);
                Log.d("FullScreenGlobal", "Facebook: " + inter_state);
                break;
            case 2:
                showGoogleInterstitialAd(context, true);
                Log.d("FullScreenGlobal", "Google: " + inter_state);
                break;
        }
    }
}
