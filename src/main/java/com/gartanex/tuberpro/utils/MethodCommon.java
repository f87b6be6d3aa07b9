/*
 * Static helpers that build and start intents. One kind is an implicit ACTION_VIEW for outside
 * apps. The other is an explicit intent to MyWebView, WebItemMain or YoutubeItemMain, carrying a
 * title plus either a page URL or a feed address. The target screens read those extras back by
 * key, so the keys here and there must match.
 */
package com.gartanex.tuberpro.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gartanex.tuberpro.activity.MyWebView;
import com.gartanex.tuberpro.activity.WebItemMain;
import com.gartanex.tuberpro.activity.YoutubeItemMain;

/**
 * Opens links outside the app or in the app's own screens. Titles and URLs travel in the
 * WEB_TITLE, WEB_URL and WEB_API extras.
 */
public class MethodCommon {

    public static void openWebExternal(Context context, String url) {
        // Uri.parse accepts any string; when no installed app can view the URI, startActivity
        // throws ActivityNotFoundException, which only appRate catches.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openWebView(Context context, String title, String url) {
        context.startActivity(new Intent(context, MyWebView.class).putExtra("WEB_TITLE", title).putExtra("WEB_URL", url));
    }

    public static void openWebItem(Context context, String title, String api) {
        context.startActivity(new Intent(context, WebItemMain.class).putExtra("WEB_TITLE", title).putExtra("WEB_API", api));
    }

    public static void openYoutubeItem(Context context, String title, String api) {
        context.startActivity(new Intent(context, YoutubeItemMain.class).putExtra("WEB_TITLE", title).putExtra("WEB_API", api));
    }

    // The store app's page, or the store's web site where no store app is installed.
    public static void appRate(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openWebExternal(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
