/*
 * Lists link entries fetched as JSON from the URL in the WEB_API extra, under a header titled from
 * WEB_TITLE. onCreate queues one Volley GET. Its response turns each entry of the items array into
 * a WebItems object, builds an AdapterWebItem over the list and registers this activity as the
 * click listener. A tap opens the entry's link externally or in the in-app web view, depending on
 * its browser flag. A parse failure or a network error hides the loader and shows the no-data
 * text.
 */
package com.gartanex.tuberpro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.gartanex.tuberpro.R;
import com.gartanex.tuberpro.model.AdapterWebItem;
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

public class WebItemMain extends AppCompatActivity implements AdapterWebItem.OnItemClickListener {

    AVLoadingIndicatorView avLoadingIndicatorView;

    private AdapterWebItem webAdapter;
    /**
     * Filled only by the response callback. onItemClick indexes into it, so it must be the same
     * list the adapter shows.
     */
    private ArrayList<WebItems> webItems;
    private RecyclerView tRecyclerView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_item);

        String defTitle = getIntent().getStringExtra("WEB_TITLE");
        String getAPI = getIntent().getStringExtra("WEB_API");

        new CustomHeaderInt(this,defTitle);
        avLoadingIndicatorView = findViewById(R.id.avLoadWebItem);

        tRecyclerView = findViewById(R.id.rvWebItem);
        tRecyclerView.setHasFixedSize(true);
        // A single vertical list, with one entry per row.
        tRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        webItems = new ArrayList<>();

        final TextView lyt_noData = findViewById(R.id.tv_no_data);


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getAPI, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Each entry must have name, url, logo, browser and details; any missing key
                    // throws and ends the parse.
                    JSONArray receiveArray = response.getJSONArray("items");
                    for (int i = 0; i < receiveArray.length(); i++){

                        JSONObject cObj = receiveArray.getJSONObject(i);

                        String name = cObj.getString("name");
                        String url = cObj.getString("url");
                        String logo = cObj.getString("logo");
                        boolean browser = cObj.getBoolean("browser");
                        String details = cObj.getString("details");

                        // Unlike the home grid, no limit is applied here, so every entry in the
                        // response is listed.
                        webItems.add(new WebItems(name,url,logo,browser,details));
                    }

                    // The adapter is set only after the whole array has parsed, so a failure
                    // part-way leaves the list empty on screen.
                    webAdapter = new AdapterWebItem(WebItemMain.this, webItems);
                    tRecyclerView.setAdapter(webAdapter);
                    webAdapter.setOnItemClickListener(WebItemMain.this);

                } catch (JSONException e) {
                    // Malformed JSON hides the list and shows the no-data text instead.
                    e.printStackTrace();
                    lyt_noData.setVisibility(View.VISIBLE);
                    tRecyclerView.setVisibility(View.GONE);
                }
                // The loader is hidden on both the success path and the parse-failure path.
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure a toast is shown, the loader hides and the no-data text shows.
                error.printStackTrace();
                Toast.makeText(WebItemMain.this,"Something Went Wrong!",Toast.LENGTH_SHORT).show();
                avLoadingIndicatorView.setVisibility(View.GONE);
                lyt_noData.setVisibility(View.VISIBLE);
            }
        });

        // The request runs on RequestHandler's queue, and its callbacks arrive on the main thread.
        RequestHandler.getInstance(this).addToRequestQueue(request);


        // main banner ad initialize
        LinearLayout homeBanner = findViewById(R.id.homeBanner);
        RelativeLayout bannerParent = findViewById(R.id.idBannerParent);
        AdsUtils.showFBBannerAd(WebItemMain.this,homeBanner,bannerParent,true);


    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter, which shows this same list, so it indexes the
        // tapped entry.
        WebItems clickedItem = webItems.get(position);
        // Entries flagged browser open in an external browser; all others open in the in-app web
        // view titled with the entry name.
        if (clickedItem.isBrowser()){
            MethodCommon.openWebExternal(WebItemMain.this,clickedItem.getLink());
        }else {
            MethodCommon.openWebView(WebItemMain.this,clickedItem.getName(),clickedItem.getLink());
        }
    }
}
