/*
 * Checks how MainActivity rotates full-screen ads and fills banner slots, reading the interstitial
 * state and position that the app keeps in SharedPrefManager. The failLoads switches on MobileAds
 * and AudienceNetworkAds make one or both networks fail, and AppTestBase turns them off before
 * each test. Every tap goes through the home tools button, and the main looper is drained
 * afterwards so that ad callbacks have landed before the asserts.
 */
package com.gartanex.tuberpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.gartanex.tuberpro.activity.MainActivity;
import com.gartanex.tuberpro.activity.YoutubeItemMain;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;

public class AdsTest extends AppTestBase {

    private MainActivity home;

    private void tap() {
        home.findViewById(R.id.btnHomeTools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper first, because banners are added by load callbacks posted after the screen
     * starts; the count is the number of child views in homeBanner.
     */
    private static int banners(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((LinearLayout) screen.findViewById(R.id.homeBanner)).getChildCount();
    }

    private static int bannerParent(Activity screen) {
        return screen.findViewById(R.id.idBannerParent).getVisibility();
    }

    /**
     * Three taps trace the rotation: a Facebook ad, a tap that only flips the position flag, then
     * a Google ad.
     */
    @Test
    public void fullScreenAdsComeOnEveryOtherTapAlternatingFacebookAndGoogle() {
        home = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        tap();
        // Facebook's ad was displayed: it hands the next one to Google (2).
        assertEquals(2, prefs().getInterState());
        assertFalse(prefs().getInterPosition());
        // No ad on this tap, so the network state is still 2 and only the position turns true.
        tap();
        assertEquals(2, prefs().getInterState());
        assertTrue(prefs().getInterPosition());
        tap();
        // Google's ad was opened: it hands the next one back to Facebook (1).
        assertEquals(1, prefs().getInterState());
        assertFalse(prefs().getInterPosition());
    }

    @Test
    public void bannerParentShowsOnceAnAdLoads() {
        home = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // With both networks working, exactly one banner view is added and its parent becomes
        // visible.
        assertEquals(1, banners(home));
        assertEquals(View.VISIBLE, bannerParent(home));
    }

    @Test
    public void failedLoadsFallBackOnceToTheOtherNetwork() {
        // Only Facebook fails here, so each of its loads is expected to fall back to Google.
        AudienceNetworkAds.failLoads = true;
        home = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        tap();
        // Facebook failed, Google's full-screen ad took its place.
        assertEquals(1, prefs().getInterState());
        assertFalse(prefs().getInterPosition());
        // The banner slot ends up with two children when Facebook's banner fails and Google's
        // loads.
        assertEquals(2, banners(home));
        assertEquals(View.VISIBLE, bannerParent(home));

        // Now both networks fail: the list screen still gets two banner children but keeps their
        // parent hidden.
        MobileAds.failLoads = true;
        // The feed path does not matter here; only the screen's banner slot is checked.
        YoutubeItemMain list = start(YoutubeItemMain.class, new Intent().putExtra("WEB_API", server.url("/x").toString()));
        assertEquals(2, banners(list));
        assertEquals(View.GONE, bannerParent(list));
        // Presets the stored position before one more tap; with both networks failing, the
        // position read back afterwards must still be true.
        prefs().updateInterPosition(true, 1);
        tap();
        assertTrue(prefs().getInterPosition());
    }
}
