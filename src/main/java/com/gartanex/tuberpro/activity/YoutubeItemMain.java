/*
 * Shows a list of links fetched from a JSON endpoint whose address arrives in the launching
 * intent, then opens a tapped entry either in an external browser or in an in-app web view.
 * onCreate sets up an empty list and queues one GET request. The response callback fills the
 * shared webItems list, attaches AdapterYoutubeItem and registers this activity as its click
 * listener. onItemClick later reads from that same list by adapter position.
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
import com.gartanex.tuberpro.utils.CustomHeaderInt;
import com.gartanex.tuberpro.utils.MethodCommon;
import com.gartanex.tuberpro.utils.RequestHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeItemMain extends AppCompatActivity implements AdapterYoutubeItem.OnItemClickListener {
    private RecyclerView tRecyclerView;
    private AdapterYoutubeItem youtubeAdapter;
    /**
     * Filled only by the response callback; the adapter receives this same list object, so the
     * positions it reports index straight into it.
     */
    private ArrayList<WebItems> webItems;
    AVLoadingIndicatorView avLoadingIndicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_item);
        // WEB_TITLE becomes the header text through CustomHeaderInt, and WEB_API is used unchanged
        // as the full request URL below.
        final String title = getIntent().getStringExtra("WEB_TITLE");
        final String link = getIntent().getStringExtra("WEB_API");
        new CustomHeaderInt(YoutubeItemMain.this,title);
        avLoadingIndicatorView=findViewById(R.id.avLoadWebItem);
        tRecyclerView = findViewById(R.id.rvWebItem);
        tRecyclerView.setHasFixedSize(true);
        tRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        webItems = new ArrayList<>();
        final TextView lyt_noData=findViewById(R.id.tv_no_data);
        // The request only starts once queued at the end of onCreate; Volley delivers both
        // callbacks on the main thread, which is why they can change views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, link, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Each element of items needs name, url, logo and a boolean browser. A missing
                    // or mistyped field throws JSONException, which ends the loop, skips attaching
                    // the adapter and swaps the list for the no-data text. An empty items array
                    // instead attaches an adapter with zero rows.
                    JSONArray jsonArray = response.getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String tvItemTitle = object.getString("name");
                        String tvItemLink = object.getString("url");
                        String tvItemLogo = object.getString("logo");
                        boolean tvItemBrowser = object.getBoolean("browser");
                        webItems.add(new WebItems(tvItemTitle, tvItemLink, tvItemLogo,tvItemBrowser,null));
                    }

                    youtubeAdapter = new AdapterYoutubeItem(YoutubeItemMain.this, webItems);
                    tRecyclerView.setAdapter(youtubeAdapter);
                    youtubeAdapter.setOnItemClickListener(YoutubeItemMain.this);

                } catch (JSONException e) {
                    e.printStackTrace();
                    lyt_noData.setVisibility(View.VISIBLE);
                    tRecyclerView.setVisibility(View.GONE);
                }
                // Placed after the try/catch so the spinner is hidden after both a successful
                // parse and a parse failure.
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures end here: the spinner is hidden and the no-data text
                // shown, while webItems stays empty and no adapter is attached.
                error.printStackTrace();
                Toast.makeText(YoutubeItemMain.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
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




    /**
     * position comes from the adapter's click handler. A browser value of true hands the link to
     * MethodCommon.openWebExternal; false opens MethodCommon.openWebView with the item name as its
     * title. For example, an entry parsed with browser false opens inside the app.
     */
    @Override
    public void onItemClick(int position) {
        WebItems clickedItem = webItems.get(position);
        if (clickedItem.isBrowser()){
            MethodCommon.openWebExternal(YoutubeItemMain.this,clickedItem.getLink());
        }else {
            MethodCommon.openWebView(YoutubeItemMain.this,clickedItem.getName(),clickedItem.getLink());
        }
    }
}
