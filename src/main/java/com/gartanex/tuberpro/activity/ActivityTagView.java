/*
 * Takes a video id from the intent and sends one GET for its snippet through the app's shared
 * Volley queue. On reply, it writes the title and the comma-joined tags into the layout. Every
 * outcome hides the loading indicator. A reply without the expected fields and a network or HTTP
 * error also reveal the no-data text, and only the error adds a toast. Nothing is cached, so each
 * onCreate sends a fresh request.
 */
package com.gartanex.tuberpro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.gartanex.tuberpro.R;
import com.gartanex.tuberpro.utils.Constants;
import com.gartanex.tuberpro.utils.CustomHeaderInt;
import com.gartanex.tuberpro.utils.RequestHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the title and tags of the video whose id arrives in the "VIDEO_LINK" extra, using the
 * YouTube Data API videos endpoint.
 */
public class ActivityTagView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_view);
        // The extra is used as given: the shown tests put a bare eleven-character id here, such as
        // aB3xK9mQ1zc, not a full link, despite the extra's name.
        final String videoId = getIntent().getStringExtra("VIDEO_LINK");
        // The path is appended directly, so Constants.YOUTUBE_API must end in a slash, as the
        // tests' server URL does; part=snippet limits the reply to the block that holds title and
        // tags.
        final String link = Constants.YOUTUBE_API + "videos?id=" + videoId + "&part=snippet&key=YOUR_API_KEY";
        // Must follow setContentView, because the header helper looks its views up in the current
        // layout.
        new CustomHeaderInt(ActivityTagView.this, "Video Tags");
        final AVLoadingIndicatorView avLoadingIndicatorView = findViewById(R.id.avLoadTag);
        final TextView tvVideoTitle = findViewById(R.id.tvTagVideoTitle);
        final TextView tvVideoTags = findViewById(R.id.tvVideoTags);
        // Hidden by the layout until one of the failure paths below makes it visible.
        final TextView lyt_noData = findViewById(R.id.tv_no_data);

        // No request body; both listeners run on the main thread, where Volley delivers its
        // results, so they may touch the views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, link, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // An unknown id gives an empty items list, and a video without tags has no
                    // "tags": both throw here and show the no-data text.
                    JSONObject oSnippet = response.getJSONArray("items").getJSONObject(0).getJSONObject("snippet");
                    // Tags are read before the title, so a video with no tags leaves even its
                    // title unset.
                    JSONArray tags = oSnippet.getJSONArray("tags");
                    ArrayList<String> tagList = new ArrayList<>();
                    for (int i = 0; i < tags.length(); i++) {
                        tagList.add(tags.getString(i));
                    }
                    tvVideoTitle.setText(oSnippet.getString("title"));
                    // For example, tags ["channel growth", "youtube tips", "subscribers"] become
                    // "channel growth, youtube tips, subscribers".
                    tvVideoTags.setText(TextUtils.join(", ", tagList));
                } catch (JSONException e) {
                    e.printStackTrace();
                    lyt_noData.setVisibility(View.VISIBLE);
                }
                // Outside the try, so the loader goes away after both a full parse and a parse
                // failure.
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Volley calls this for a failed connection and for an HTTP status outside the
                // success range alike.
                Toast.makeText(ActivityTagView.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                avLoadingIndicatorView.setVisibility(View.GONE);
                lyt_noData.setVisibility(View.VISIBLE);
            }
        });
        // The handler is created on first use, so this activity's context only seeds the queue
        // through its application context.
        RequestHandler.getInstance(this).addToRequestQueue(request);
    }
}
