/*
 * Lists the videos of one YouTube playlist fetched from the YouTube Data API and opens a tapped
 * video in the in-app web view. onCreate turns the PLAY_LIST extra into a playlistItems request
 * URL and queues one GET. The response callback converts each item's snippet into a WebItems entry
 * in the shared webItems list, then attaches AdapterYoutubeItem with this activity as its click
 * listener. onItemClick later reads that same list by adapter position.
 */
package com.gartanex.tuberpro.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdSize;
import com.gartanex.tuberpro.R;
import com.gartanex.tuberpro.model.AdapterYoutubeItem;
import com.gartanex.tuberpro.model.WebItems;
import com.gartanex.tuberpro.utils.AdsUtils;
import com.gartanex.tuberpro.utils.Constants;
import com.gartanex.tuberpro.utils.CustomHeaderInt;
import com.gartanex.tuberpro.utils.MethodCommon;
import com.gartanex.tuberpro.utils.RequestHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubePlayList extends AppCompatActivity implements AdapterYoutubeItem.OnItemClickListener {
    private RecyclerView tRecyclerView;
    private AdapterYoutubeItem youtubeAdapter;
    /**
     * Holds the parsed videos; the adapter is given this same list, so its positions index
     * straight into it.
     */
    private ArrayList<WebItems> webItems;
    AVLoadingIndicatorView avLoadingIndicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_item);
        final String title = getIntent().getStringExtra("WEB_TITLE");
        final String playListId = getIntent().getStringExtra("PLAY_LIST");
        // Appends playlistItems query parameters to Constants.YOUTUBE_API. part=snippet requests
        // titles, thumbnails and resource ids. maxResults=50 caps one reply at 50 entries, and
        // since no page token is sent, a playlist of 80 videos lists only its first 50.
        final String link = Constants.YOUTUBE_API+"playlistItems?playlistId="+playListId+"&part=snippet&key=YOUR_API_KEY&maxResults=50";
        new CustomHeaderInt(YoutubePlayList.this,title);
        avLoadingIndicatorView=findViewById(R.id.avLoadWebItem);
        tRecyclerView = findViewById(R.id.rvWebItem);
        tRecyclerView.setHasFixedSize(true);
        tRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        webItems = new ArrayList<>();
        final TextView lyt_noData=findViewById(R.id.tv_no_data);
        // Volley runs both callbacks on the main thread after the request is queued at the end of
        // onCreate, so they can update views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, link, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each item must carry snippet.title, snippet.resourceId.videoId and
                        // snippet.thumbnails.default.url. If any of these is missing, the
                        // JSONException stops the loop and no adapter is attached, so the whole
                        // list gives way to the no-data text rather than just skipping that entry.
                        JSONObject oSnippet = object.getJSONObject("snippet");
                        JSONObject oThumb = oSnippet.getJSONObject("thumbnails");
                        String tvItemTitle = oSnippet.getString("title");
                        JSONObject oResId = oSnippet.getJSONObject("resourceId");
                        // Builds the video's watch-page address from videoId, so a tap opens the
                        // video page rather than an API response.
                        String tvItemLink = "https://www.youtube.com/watch?v="+oResId.getString("videoId");
                        JSONObject oDefThumb = oThumb.getJSONObject("default");
                        String tvItemLogo = oDefThumb.getString("url");
                        // browser is fixed to false and details to null, so every playlist entry
                        // goes through MethodCommon.openWebView in onItemClick.
                        webItems.add(new WebItems(tvItemTitle, tvItemLink, tvItemLogo,false,null));
                    }
                    youtubeAdapter = new AdapterYoutubeItem(YoutubePlayList.this, webItems);
                    tRecyclerView.setAdapter(youtubeAdapter);
                    youtubeAdapter.setOnItemClickListener(YoutubePlayList.this);

                } catch (JSONException e) {
                    e.printStackTrace();
                    lyt_noData.setVisibility(View.VISIBLE);
                    tRecyclerView.setVisibility(View.GONE);
                }

                // Hidden after both the parse-success and parse-failure paths.
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures end here: the spinner is hidden and the no-data text
                // shown, while webItems stays empty.
                error.printStackTrace();
                Toast.makeText(YoutubePlayList.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                avLoadingIndicatorView.setVisibility(View.GONE);
                lyt_noData.setVisibility(View.VISIBLE);

            }
        });
        RequestHandler.getInstance(this).addToRequestQueue(request);
        AdsUtils.showGoogleBannerAd(this,findViewById(R.id.homeBanner), findViewById(R.id.idBannerParent),AdSize.BANNER,true);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }




    @Override
    public void onItemClick(int position) {
        // position indexes webItems, which the adapter shares. Because every entry was built with
        // browser false, this always takes the openWebView branch, with the video title as the
        // page title.
        WebItems clickedItem = webItems.get(position);
        if (clickedItem.isBrowser()){
            MethodCommon.openWebExternal(YoutubePlayList.this,clickedItem.getLink());
        }else {
            MethodCommon.openWebView(YoutubePlayList.this,clickedItem.getName(),clickedItem.getLink());
        }
    }
}
