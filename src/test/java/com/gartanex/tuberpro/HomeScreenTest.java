/*
 * Exercises MainActivity against the feeds and API replies of the local test server. It covers the
 * chip row that picks the Global or Bangla top videos and remembers that choice, and the grid that
 * shows at most nine items. It also covers items that open in MyWebView or outside by their
 * browser flag, the tag lookup from a typed or pasted link, the home buttons, and the exit dialog.
 * startHome waits on the adapter's item count, so each test begins only after the chosen feed has
 * been parsed.
 */
package com.gartanex.tuberpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.gartanex.tuberpro.activity.About;
import com.gartanex.tuberpro.activity.ActivityTagView;
import com.gartanex.tuberpro.activity.MainActivity;
import com.gartanex.tuberpro.activity.MyWebView;
import com.gartanex.tuberpro.activity.YoutubeItemMain;
import com.gartanex.tuberpro.utils.Constants;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends AppTestBase {

    private MainActivity startHome(int expectedItems) throws Exception {
        MainActivity home = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        final RecyclerView grid = home.findViewById(R.id.rvTopVideo);
        // A null adapter means no feed has been parsed yet; waiting on getItemCount rather than on
        // child count makes the wait independent of layout.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == expectedItems);
        return home;
    }

    private static String gridTitle(MainActivity home, int position) {
        RecyclerView grid = home.findViewById(R.id.rvTopVideo);
        // position is a child index, so it only reaches rows that are already laid out.
        return text(grid.getChildAt(position).findViewById(R.id.tvVideoTitle));
    }

    @Test
    public void startsWithChipsHomeButtonsAndGlobalGrid() throws Exception {
        // The Global feed served locally holds three items.
        MainActivity home = startHome(3);
        ChipCloud chips = home.findViewById(R.id.chip_top_video);
        assertEquals("Global", text(chips.getChildAt(0)));
        assertEquals("Bangla", text(chips.getChildAt(1)));
        assertTrue(chips.getChildAt(0).isSelected());
        int[] buttons = {R.id.btnHomeKeyword, R.id.btnHomeImage, R.id.btnHomeTools, R.id.btnHomeBackLink,
                R.id.btnHomeGoogleTrends, R.id.btnHomeAbout};
        String[] labels = {"Keyword Tools", "Thumbnail & Images", "Tools & Plugins", "Back Links", "Google Trends", "About"};
        for (int i = 0; i < buttons.length; i++) {
            // Each home button is a LinearLayout whose first child carries its label.
            assertEquals(labels[i], text(((LinearLayout) home.findViewById(buttons[i])).getChildAt(0)));
        }
        assertEquals("Morning Routine Vlog", gridTitle(home, 0));
    }

    @Test
    public void gridShowsAtMostNineItemsFromTheStoredChipsFeed() throws Exception {
        // Twelve items named Video 1 to Video 12, all with browser false, to exceed the grid's
        // limit.
        StringBuilder feed = new StringBuilder("{\"items\":[");
        for (int i = 1; i <= 12; i++) {
            feed.append(i > 1 ? "," : "").append("{\"name\":\"Video ").append(i)
                    .append("\",\"url\":\"u\",\"logo\":\"l\",\"browser\":false}");
        }
        // A separate server takes this one reply, and the Bangla address is pointed at it before
        // the activity starts.
        MockWebServer bangla = new MockWebServer();
        bangla.enqueue(new MockResponse().setBody(feed.append("]}").toString()));
        Constants.TOP_VIDEO_BANGLA = bangla.url("/bangla.json").toString();
        // Stores chip index 1, Bangla, so MainActivity loads that feed first without any tap.
        prefs().updateTopVideoPosition(1);

        // Twelve served but nine kept: the grid caps its list at nine.
        MainActivity home = startHome(9);
        // The request path proves that the stored chip, not the Global default, chose the feed.
        assertEquals("/bangla.json", bangla.takeRequest().getPath());
        assertEquals("Video 1", gridTitle(home, 0));
        bangla.shutdown();
    }

    @Test
    public void banglaChipReloadsTheGridAndStaysSelected() throws Exception {
        // Starts on Global with three items, then taps chip 1 to switch to Bangla.
        MainActivity home = startHome(3);
        final RecyclerView grid = home.findViewById(R.id.rvTopVideo);
        ((ChipCloud) home.findViewById(R.id.chip_top_video)).getChildAt(1).performClick();
        // A tap on the old grid while the other feed loads opens nothing.
        grid.getChildAt(0).performClick();
        // started returns null, so no screen was opened by the tap on the outdated row.
        assertNull(started(home));
        // The Bangla feed served locally holds two items.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("Dhaka Food Walk", gridTitle(home, 0));

        // A second MainActivity reads the stored chip, so Bangla comes back selected and loads
        // first.
        MainActivity again = startHome(2);
        assertTrue(((ChipCloud) again.findViewById(R.id.chip_top_video)).getChildAt(1).isSelected());
        assertEquals("Village Cooking", gridTitle(again, 1));
    }

    @Test
    public void failedFeedHidesTheLoaderAndShowsNoData() throws Exception {
        final MainActivity home = startHome(3);
        // Points Bangla at a path the local server does not serve, so the chip's request fails.
        Constants.TOP_VIDEO_BANGLA = server.url("/tuberpro/master/gone.json").toString();
        ((ChipCloud) home.findViewById(R.id.chip_top_video)).getChildAt(1).performClick();
        // Polls because the failure arrives on a later looper pass; both views must have changed.
        waitUntil(() -> home.findViewById(R.id.avLoadTopVideo).getVisibility() == View.GONE
                && home.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void moreOpensTheWholeFeedWithItsTitle() throws Exception {
        MainActivity home = startHome(3);
        // With the Global chip selected, More asks for YoutubeItemMain titled "Top Global Video".
        home.findViewById(R.id.tvBtnMoreTopVideo).performClick();
        Intent more = started(home);
        assertEquals(YoutubeItemMain.class.getName(), more.getComponent().getClassName());
        assertEquals("Top Global Video", more.getStringExtra("WEB_TITLE"));

        // The captured intent is started by hand, since Robolectric records a start but does not
        // launch it.
        YoutubeItemMain list = start(YoutubeItemMain.class, more);
        final RecyclerView rows = list.findViewById(R.id.rvWebItem);
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("Top Global Video", text(list.findViewById(R.id.tvHeaderTitle)));
        assertEquals("Budget Camera Review", text(rows.getChildAt(2).findViewById(R.id.tvWebTitle)));
    }

    @Test
    public void gridItemOpensInAppOrOutsideByItsBrowserFlag() throws Exception {
        MainActivity home = startHome(3);
        RecyclerView grid = home.findViewById(R.id.rvTopVideo);
        // The first item is served for in-app viewing and the second for an outside browser.
        grid.getChildAt(0).performClick();
        Intent inApp = started(home);
        assertEquals(MyWebView.class.getName(), inApp.getComponent().getClassName());
        assertEquals("Morning Routine Vlog", inApp.getStringExtra("WEB_TITLE"));
        assertEquals("https://www.youtube.com/watch?v=aB3xK9mQ1zc", inApp.getStringExtra("WEB_URL"));

        grid.getChildAt(1).performClick();
        Intent outside = started(home);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://www.youtube.com/watch?v=Zt7pL2wE8vN", outside.getDataString());
    }

    @Test
    public void pastePutsTheClipboardTextInTheLinkField() throws Exception {
        MainActivity home = startHome(3);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://youtu.be/aB3xK9mQ1zc"));
        // Paste copies the primary clip's text into etrTagView.
        home.findViewById(R.id.btnPasteLink).performClick();
        assertEquals("https://youtu.be/aB3xK9mQ1zc", text(home.findViewById(R.id.etrTagView)));
    }

    @Test
    public void getTagsShowsTheVideoForEachLinkFormAndNeedsALink() throws Exception {
        MainActivity home = startHome(3);
        EditText link = home.findViewById(R.id.etrTagView);
        // Each case lists the typed text, the id MainActivity must extract from it, and the title
        // served for that id: a watch URL with extra query parameters, a short youtu.be link with
        // a query, and a bare id.
        String[][] cases = {
                {"https://www.youtube.com/watch?v=aB3xK9mQ1zc&t=42s", "aB3xK9mQ1zc", "How to Grow a Channel from Zero"},
                {"https://youtu.be/Zt7pL2wE8vN?si=Xy12", "Zt7pL2wE8vN", "Thumbnail Design in 10 Minutes"},
                {"Qm4rT6yU0iO", "Qm4rT6yU0iO", "Editing Vlogs on a Phone"}};
        for (String[] c : cases) {
            link.setText(c[0]);
            home.findViewById(R.id.btnGetTag).performClick();
            // VIDEO_LINK carries the extracted id, not the text that was typed.
            Intent opened = started(home);
            assertEquals(c[1], opened.getStringExtra("VIDEO_LINK"));
            final ActivityTagView tags = start(ActivityTagView.class, opened);
            waitUntil(() -> text(tags.findViewById(R.id.tvTagVideoTitle)).equals(c[2]));
            // Only the first video's tags are checked, joined by comma and space.
            if (c[2].startsWith("How")) {
                assertEquals("channel growth, youtube tips, subscribers", text(tags.findViewById(R.id.tvVideoTags)));
            }
        }
        // Started directly with an id for which the local API has no video.
        final ActivityTagView unknown = start(ActivityTagView.class,
                new Intent().putExtra("VIDEO_LINK", "unknownId00"));
        waitUntil(() -> unknown.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);

        // Whitespace-only text counts as empty: a toast appears and no screen is started.
        link.setText("  ");
        home.findViewById(R.id.btnGetTag).performClick();
        assertEquals("Paste Video Link/Video ID", ShadowToast.getTextOfLatestToast());
        assertNull(started(home));
    }

    @Test
    public void trendsAndAboutOpenTheirScreens() throws Exception {
        MainActivity home = startHome(3);
        home.findViewById(R.id.btnHomeGoogleTrends).performClick();
        Intent trends = started(home);
        assertEquals(MyWebView.class.getName(), trends.getComponent().getClassName());
        // Google Trends opens in MyWebView with its daily trending page.
        assertEquals("https://trends.google.com/trends/trendingsearches/daily", trends.getStringExtra("WEB_URL"));

        home.findViewById(R.id.btnHomeAbout).performClick();
        // The intent that About's button recorded is started to check the header title.
        About about = start(About.class, started(home));
        assertEquals("About", text(about.findViewById(R.id.tvHeaderTitle)));
    }

    @Test
    public void backShowsTheExitDialog() throws Exception {
        MainActivity home = startHome(3);
        // Back shows the exit dialog instead of finishing at once.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's banner fills from an ad callback, so it is polled.
        waitUntil(() -> ((LinearLayout) dialog.findViewById(R.id.bannerExit)).getChildCount() == 1);

        // The rating button yields appRate's store-app URI; Robolectric records the start without
        // throwing ActivityNotFoundException, so the web fallback is not reached.
        dialog.findViewById(R.id.rating_btn).performClick();
        assertEquals("market://details?id=com.gartanex.tuberpro", started(home).getDataString());
        // no_btn closes only the dialog and leaves MainActivity running.
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        // yeas_btn finishes MainActivity.
        dialog.findViewById(R.id.yeas_btn).performClick();
        assertTrue(home.isFinishing());
    }
}
