/*
 * Holds app-wide string settings read by other classes. These are the JSON content endpoints, the
 * base URL for YouTube Data API v3 requests, and the ad unit, placement and test-device IDs that
 * AdsUtils passes to the Google and Facebook SDKs. The fields are public static but not final, so
 * any code can reassign them at run time.
 */
package com.gartanex.tuberpro.utils;

public class Constants {

    public static String TOP_VIDEO_BANGLA = "https://content.example/tuberpro/master/top_video_bangla.json";
    public static String TOP_VIDEO_GLOBAL = "https://content.example/tuberpro/master/top_video_global.json";
    public static String KEYWORD_TOOLS = "https://content.example/tuberpro/master/keyword.json";
    public static String BACK_LINK = "https://content.example/tuberpro/master/backlinks.json";
    public static String TUBE_TOOLS = "https://content.example/tuberpro/master/tools.json";
    public static String IMAGE_RESOURCE="https://content.example/tuberpro/master/image.json";
    public static String YOUTUBE_API = "https://www.googleapis.com/youtube/v3/";

    public static String GOOGLE_FULL_SCREEN = "YOUR_GOOGLE_INTERSTITIAL_AD_UNIT_ID";
    public static String GOOGLE_BANNER = "YOUR_GOOGLE_BANNER_AD_UNIT_ID";

    public static String FACEBOOK_FULL_SCREEN = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String FACEBOOK_BANNER = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static String FACEBOOK_HASH = "YOUR_FACEBOOK_TEST_DEVICE_HASH";
}
