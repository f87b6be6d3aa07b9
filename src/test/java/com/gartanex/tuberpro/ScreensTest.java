/*
 * Covers the list, playlist, web and about screens one by one, each fed by the local test server.
 * For WebItemMain it checks rows, logos and failure states, and for YoutubePlayList the row order,
 * the in-app open and the error path. For MyWebView it checks the client callbacks and the
 * outside-browser button, and it also checks the shared header's back control. rowsOf waits for
 * laid-out children, so expectedRows must match what the feed yields or the wait times out.
 */
package com.gartanex.tuberpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.tuberpro.activity.About;
import com.gartanex.tuberpro.activity.MainActivity;
import com.gartanex.tuberpro.activity.MyWebView;
import com.gartanex.tuberpro.activity.WebItemMain;
import com.gartanex.tuberpro.activity.YoutubePlayList;
import com.gartanex.tuberpro.utils.Constants;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTestBase {

    /**
     * The title is fixed, since these tests read rows and not the header.
     */
    private static WebItemMain startList(String api) {
        return start(WebItemMain.class, new Intent().putExtra("WEB_TITLE", "List").putExtra("WEB_API", api));
    }

    private static RecyclerView rowsOf(android.app.Activity screen, int expectedRows) throws Exception {
        final RecyclerView rows = screen.findViewById(R.id.rvWebItem);
        waitUntil(() -> rows.getChildCount() == expectedRows);
        return rows;
    }

    @Test
    public void keywordToolsListsRowsAndOpensThemByBrowserFlag() throws Exception {
        MainActivity home = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        home.findViewById(R.id.btnHomeKeyword).performClick();
        // The keyword button's recorded intent is started by hand to bring up its list.
        WebItemMain list = start(WebItemMain.class, started(home));
        RecyclerView rows = rowsOf(list, 3);
        assertEquals("Keyword Tools", text(list.findViewById(R.id.tvHeaderTitle)));
        assertEquals("Keyword Planner", text(rows.getChildAt(0).findViewById(R.id.tvWebTitle)));
        assertEquals("Search volumes for keywords", text(rows.getChildAt(0).findViewById(R.id.tvWebDetails)));
        assertEquals(" ", text(rows.getChildAt(1).findViewById(R.id.tvWebDetails)));

        // Row 0 leaves the app with ACTION_VIEW and row 1 stays in MyWebView, each by its browser
        // flag.
        rows.getChildAt(0).performClick();
        Intent outside = started(list);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://ads.google.com/home/tools/keyword-planner/", outside.getDataString());
        rows.getChildAt(1).performClick();
        Intent inApp = started(list);
        assertEquals(MyWebView.class.getName(), inApp.getComponent().getClassName());
        assertEquals("Answer The Public", inApp.getStringExtra("WEB_TITLE"));
    }

    @Test
    public void rowLogosLoadOrFallBackToTheLauncherIcon() throws Exception {
        // Row 0's logo is served and row 1's is not, so row 1 falls back to the launcher icon.
        RecyclerView rows = rowsOf(startList(server.url("/tuberpro/master/keyword.json").toString()), 3);
        final ImageView served = rows.getChildAt(0).findViewById(R.id.imgWebLogo);
        final ImageView missing = rows.getChildAt(1).findViewById(R.id.imgWebLogo);
        // Both images are polled, because Picasso loads them off the main thread and delivers its
        // results late.
        waitUntil(() -> served.getDrawable() != null && missing.getDrawable() != null);
        Drawable launcher = missing.getContext().getDrawable(R.mipmap.ic_launcher);
        // Drawables are compared by intrinsic width, because the launcher icon and the served logo
        // differ in size.
        assertEquals(launcher.getIntrinsicWidth(), missing.getDrawable().getIntrinsicWidth());
        assertNotEquals(launcher.getIntrinsicWidth(), served.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void badFeedShowsNoDataAndServerErrorShowsToast() throws Exception {
        MockWebServer feeds = new MockWebServer();
        // This one-item reply must lead to the no-data state with the list hidden.
        feeds.enqueue(new MockResponse().setBody("{\"items\":[{\"name\":\"a\",\"url\":\"u\",\"logo\":\"l\",\"browser\":true}]}"));
        final WebItemMain bad = startList(feeds.url("/bad.json").toString());
        waitUntil(() -> bad.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bad.findViewById(R.id.rvWebItem).getVisibility());
        feeds.shutdown();

        // A path the local server does not serve gives an HTTP error, which the screen reports
        // with a toast instead.
        startList(server.url("/tuberpro/master/gone.json").toString());
        waitUntil(() -> "Something Went Wrong!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playlistShowsItsVideosInOrderAndOpensThemInApp() throws Exception {
        YoutubePlayList playlist = start(YoutubePlayList.class,
                new Intent().putExtra("PLAY_LIST", "PLcreatorBasics").putExtra("WEB_TITLE", "Basics"));
        // The served playlist reply holds three videos, shown in the order listed below.
        RecyclerView rows = rowsOf(playlist, 3);
        assertEquals("Basics", text(playlist.findViewById(R.id.tvHeaderTitle)));
        String[] titles = {"Thumbnail Design in 10 Minutes", "How to Grow a Channel from Zero", "Editing Vlogs on a Phone"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(rows.getChildAt(i).findViewById(R.id.tvWebTitle)));
        }
        rows.getChildAt(0).performClick();
        Intent video = started(playlist);
        assertEquals(MyWebView.class.getName(), video.getComponent().getClassName());
        // The first row opens that video's watch URL in MyWebView.
        assertEquals("https://www.youtube.com/watch?v=Zt7pL2wE8vN", video.getStringExtra("WEB_URL"));

        // Moving YOUTUBE_API to a prefix with no playlist reply under it makes the next load fail.
        Constants.YOUTUBE_API = server.url("/tuberpro/master/").toString();
        final YoutubePlayList failed = start(YoutubePlayList.class, new Intent().putExtra("PLAY_LIST", "PLcreatorBasics"));
        waitUntil(() -> failed.findViewById(R.id.avLoadWebItem).getVisibility() == View.GONE
                && failed.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void webViewLoadsItsPageShowsFailureAndOpensTheStartUrlOutside() {
        MyWebView page = start(MyWebView.class,
                new Intent().putExtra("WEB_TITLE", "Docs").putExtra("WEB_URL", "https://example.com/start"));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("Docs", text(page.findViewById(R.id.tvHeaderTitle)));
        // The screen loads WEB_URL into its WebView during create.
        assertEquals("https://example.com/start", shadowOf(web).getLastLoadedUrl());

        // The client's callbacks are invoked by hand, since Robolectric's WebView fetches nothing.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, "https://example.com/start");
        assertEquals(View.GONE, page.findViewById(R.id.avLoading).getVisibility());
        // An error on a later page still swaps the WebView for the failure layout.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "lookup failed", "https://example.com/next");
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyt_failed).getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        // The browser button opens WEB_URL, the start page, not the page that failed.
        page.findViewById(R.id.btnWebViewBrowser).performClick();
        Intent outside = started(page);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.com/start", outside.getDataString());
    }

    @Test
    public void headerBackClosesTheScreen() {
        About about = start(About.class, new Intent());
        // Back calls finish(), which isFinishing reports.
        about.findViewById(R.id.btnHeaderBack).performClick();
        assertTrue(about.isFinishing());
    }
}
