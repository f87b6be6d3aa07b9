/*
 * Runs the home screen. A text field turns a pasted video link into a video ID and opens
 * ActivityTagView with it. Shortcut tiles open web lists or pages, each after a possible
 * full-screen ad. A three-column grid shows at most nine top-video entries fetched as JSON. The
 * selected chip index, stored through SharedPrefManager, decides whether the global or the Bangla
 * feed URL is loaded, both at startup and on each chip tap. parseTopVideo owns topVideoItems: it
 * clears the list and queues a Volley request, whose response refills the list and builds a new
 * AdapterTopVideo over it. The back key opens an exit dialog instead of closing the screen.
 */
package com.gartanex.tuberpro.activity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.climate.mirage.Mirage;
import com.google.android.gms.ads.AdSize;
import com.gartanex.tuberpro.R;
import com.gartanex.tuberpro.utils.AdsUtils;
import com.gartanex.tuberpro.utils.Constants;
import com.gartanex.tuberpro.utils.MethodCommon;
import com.gartanex.tuberpro.utils.RequestHandler;
import com.gartanex.tuberpro.utils.SharedPrefManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity{

    private RecyclerView rvTopVideo;

    private TextView moreTopVideo;
    /**
     * Index of the selected top-video chip: 0 picks the global feed and 1 the Bangla feed. It is
     * read from SharedPrefManager in onCreate and rewritten on each chip tap.
     */
    private int getTopVideoPosition;
    private AdapterTopVideo adapterTopVideo;
    /**
     * Backs the grid. parseTopVideo clears and refills it, and the adapter and the item click
     * handler read this same list, so a clicked position always matches the entry shown.
     */
    private ArrayList<TopVideoItem> topVideoItems = new ArrayList<>();
    private AVLoadingIndicatorView avLoadTopVideo;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final EditText editText = findViewById(R.id.etrTagView);
        Button btnPasteLink = findViewById(R.id.btnPasteLink);
        Button btnVideoTag = findViewById(R.id.btnGetTag);

        avLoadTopVideo = findViewById(R.id.avLoadTopVideo);
        moreTopVideo = findViewById(R.id.tvBtnMoreTopVideo);
        rvTopVideo = findViewById(R.id.rvTopVideo);
        rvTopVideo.setHasFixedSize(true);
        // Three columns, so the nine-item cap in parseTopVideo fills exactly three rows.
        rvTopVideo.setLayoutManager(new GridLayoutManager(MainActivity.this,3));
        topVideoItems = new ArrayList<>();
        // The saved chip index is read before the chips are built, so both the preselected chip
        // and the first feed load use it.
        getTopVideoPosition = SharedPrefManager.getInstance(this).getTopVideoPosition();


        // main banner ad initialize
        LinearLayout homeBanner = findViewById(R.id.homeBanner);
        RelativeLayout bannerParent = findViewById(R.id.idBannerParent);
        AdsUtils.showFBBannerAd(MainActivity.this,homeBanner,bannerParent,true);

        btnPasteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Only plain-text clips are pasted; any other clipboard content leaves the field
                // unchanged.
                if(clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    // Only the first item of the clip is used, even if the clip holds several.
                    ClipData.Item item = clipData.getItemAt(0);

                    String txtPaste = item.getText().toString();
                    editText.setText(txtPaste);
                }
            }
        });


        btnVideoTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String getVideoLink = editText.getText().toString().trim();
                if (getVideoLink.isEmpty()){
                    Toast.makeText(MainActivity.this,"Paste Video Link/Video ID",Toast.LENGTH_SHORT).show();
                }else {
                    if (getVideoLink.contains("youtu.be/")){
                        String [] videoID = getVideoLink.split("be/");
                        goToParseVideoTag(videoID[1].split("[?&]")[0]);
                    }else if (getVideoLink.contains("watch?v")){

                        String [] videoID = getVideoLink.split("v=");
                        goToParseVideoTag(videoID[1].split("[?&]")[0]);
                    }else {
                        // Input that matches neither link pattern is passed on unchanged as a bare
                        // video ID.
                        goToParseVideoTag(getVideoLink);
                    }
                }
            }
        });





        // extra items
        LinearLayout btnKeywordTool = findViewById(R.id.btnHomeKeyword);
        btnKeywordTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each shortcut tile runs callAds before navigating, so an ad may show on top of
                // the page being opened.
                callAds();
                MethodCommon.openWebItem(MainActivity.this,"Keyword Tools", Constants.KEYWORD_TOOLS);
            }
        });

        LinearLayout btnTumbImg = findViewById(R.id.btnHomeImage);
        btnTumbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAds();
                MethodCommon.openWebItem(MainActivity.this,"Thumbnail & Images", Constants.IMAGE_RESOURCE);
            }
        });

        LinearLayout btnTools = findViewById(R.id.btnHomeTools);
        btnTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAds();
                MethodCommon.openWebItem(MainActivity.this,"Tools & Plugins", Constants.TUBE_TOOLS);
            }
        });

        LinearLayout btnBackLink = findViewById(R.id.btnHomeBackLink);
        btnBackLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAds();
                MethodCommon.openWebItem(MainActivity.this,"Back Links", Constants.BACK_LINK);
            }
        });

        LinearLayout btnGoogleTrend = findViewById(R.id.btnHomeGoogleTrends);
        btnGoogleTrend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAds();
                // This tile goes straight to a fixed page in the in-app web view instead of a
                // fetched list of links.
                MethodCommon.openWebView(MainActivity.this,"Google Trends","https://trends.google.com/trends/trendingsearches/daily");
            }
        });

        LinearLayout btnAbout = findViewById(R.id.btnHomeAbout);
        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAds();
                startActivity(new Intent(MainActivity.this,About.class));
            }
        });


        ChipCloud chipCloudTopVideo = findViewById(R.id.chip_top_video);
        // The chip order must match chipSelected and the startup branch below: index 0 is Global
        // and index 1 is Bangla.
        String [] tagTopVideo = new String[]{"Global","Bangla"};
        chipCloudTopVideo.addChips(tagTopVideo);
        // Preselects the saved index, so the highlighted chip matches the feed loaded at the end
        // of onCreate.
        chipCloudTopVideo.setSelectedChip(getTopVideoPosition);

        chipCloudTopVideo.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int i) {
                getTopVideoPosition = i;
                // Persisting the index makes the next launch reopen the same feed.
                SharedPrefManager.getInstance(MainActivity.this).updateTopVideoPosition(i);

                // Only indexes 0 and 1 start a request; any other index loads nothing.
                if (i ==0){
                    parseTopVideo(Constants.TOP_VIDEO_GLOBAL);
                }else if (i ==1){
                    parseTopVideo(Constants.TOP_VIDEO_BANGLA);
                }
            }

            @Override
            public void chipDeselected(int i) {
            }
        });

        // Initial load for the saved index. A stored value other than 0 or 1 leaves the grid empty
        // and sends no request.
        if (getTopVideoPosition == 0){
            parseTopVideo(Constants.TOP_VIDEO_GLOBAL);
        }else if (getTopVideoPosition ==1){
            parseTopVideo(Constants.TOP_VIDEO_BANGLA);
        }

    }//ON CREATE ENDS




    // TOP VIDEO
    void parseTopVideo(final String videoSet) {
        // Emptying the shared list and notifying the current adapter removes the previous feed
        // from the grid while the new request is in flight.
        topVideoItems.clear();
        if (adapterTopVideo != null) adapterTopVideo.notifyDataSetChanged();
        avLoadTopVideo.setVisibility(View.VISIBLE);
        // The "more" handler is registered again on each call, so it always opens the feed chosen
        // most recently.
        moreTopVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCommon.openYoutubeItem(MainActivity.this,apiToTitleConvert(videoSet),videoSet);
            }
        });

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, videoSet, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Expects a top-level "items" array. Each entry must have name, url, logo and
                    // browser, or a JSONException ends the parse.
                    JSONArray receiveArray = response.getJSONArray("items");
                    for (int i = 0; i < receiveArray.length(); i++) {
                        JSONObject videoItem = receiveArray.getJSONObject(i);

                        String name = videoItem.getString("name");
                        String url = videoItem.getString("url");
                        String logo = videoItem.getString("logo");
                        boolean browser = videoItem.getBoolean("browser");


                        topVideoItems.add(new TopVideoItem(name,url,logo,browser));

                        // show at most nine items
                        if (i == 8){
                            break;
                        }
                    }

                    // A new adapter is built on every successful response rather than reusing the
                    // old one.
                    adapterTopVideo = new AdapterTopVideo(MainActivity.this, topVideoItems);
                    rvTopVideo.setAdapter(adapterTopVideo);
                    rvTopVideo.setVisibility(View.VISIBLE);
                    // Hides a no-data message that an earlier failed load may have shown.
                    findViewById(R.id.tv_no_data).setVisibility(View.GONE);
                    adapterTopVideo.setOnItemClickListener(new AdapterTopVideo.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            TopVideoItem clickedItem = topVideoItems.get(position);
                            if (clickedItem.isBrowser()){
                                MethodCommon.openWebExternal(MainActivity.this,clickedItem.getUrl());
                            }else {
                                MethodCommon.openWebView(MainActivity.this,clickedItem.getName(),clickedItem.getUrl());
                            }
                        }
                    });

                } catch (JSONException e) {
                    // On malformed JSON the grid is hidden and the no-data text is shown. Entries
                    // parsed before the failing one stay in topVideoItems.
                    e.printStackTrace();
                    rvTopVideo.setVisibility(View.GONE);

                    TextView lyt_noData = findViewById(R.id.tv_no_data);
                    lyt_noData.setVisibility(View.VISIBLE);
                }
                // The loader is hidden on both the success path and the parse-failure path.
                avLoadTopVideo.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the no-data text is shown, and the grid keeps its current
                // visibility; the grid is already empty because of the clear at the start.
                error.printStackTrace();
                avLoadTopVideo.setVisibility(View.GONE);
                findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
            }
        });

        // Volley delivers both callbacks on the main thread, so they may touch the views directly.
        RequestHandler.getInstance(MainActivity.this).addToRequestQueue(request);
    }//TOP VIDEO END HERE


    // API TO TITLE CONVERT
    private String apiToTitleConvert(String videoSet){
        // The URL is matched by string equality against the two feed constants; any other URL gets
        // the fallback title "Nothing".
        String spareTitle = "Nothing";
        if (Constants.TOP_VIDEO_BANGLA.equals(videoSet)){ spareTitle = "Top Bangla Video";}
        if (Constants.TOP_VIDEO_GLOBAL.equals(videoSet)){ spareTitle = "Top Global Video";}
        return spareTitle;
    }







    //TOP VIDEO ADAPTER
    public static class AdapterTopVideo extends RecyclerView.Adapter<AdapterTopVideo.ExampleViewHolder> {

        /**
         * Stays null until setOnItemClickListener is called; clicks before that are ignored.
         */
        private OnItemClickListener mListener;
        /**
         * This is the caller's list itself, so clearing it and calling notify empties the grid.
         */
        private ArrayList<TopVideoItem> mTopicItem;
        private Context mContext;

        public interface OnItemClickListener {
            void onItemClick(int position);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
        }

        public AdapterTopVideo(Context context, ArrayList<TopVideoItem> topicItems) {
            mContext = context;
            mTopicItem = topicItems;
        }

        @Override
        public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot set to false because RecyclerView attaches the row
            // itself.
            View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_video_item, parent, false);
            return new ExampleViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ExampleViewHolder holder, int position) {
            TopVideoItem currentItem = mTopicItem.get(position);

            holder.tvVideoTitle.setText(currentItem.getName());
            // Mirage loads the logo URL asynchronously and fades it in. On failure it shows the
            // launcher icon.
            Mirage.get(mContext).load(currentItem.getLogo()).into(holder.imgVideoLogo).error(R.mipmap.ic_launcher).fade().go();
        }

        @Override
        public int getItemCount() {
            return mTopicItem.size();
        }

        /**
         * An inner (non-static) class, so each click reads the adapter's current mListener,
         * including a listener set after the rows were bound.
         */
        public class ExampleViewHolder extends RecyclerView.ViewHolder {
            public TextView tvVideoTitle;
            public ImageView imgVideoLogo;

            public ExampleViewHolder(View itemView) {
                super(itemView);

                tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle);
                imgVideoLogo = itemView.findViewById(R.id.imgVideoLogo);


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener !=null){
                            int position = getAdapterPosition();
                            // The position is NO_POSITION while a row is being removed or relaid
                            // out; such clicks are dropped.
                            if (position !=RecyclerView.NO_POSITION){
                                mListener.onItemClick(position);
                            }
                        }
                    }
                });
            }
        }
    }//TOP VIDEO MODEL CLASS
    /**
     * Plain value holder for one grid entry; the browser flag decides whether a tap opens the url
     * externally or in the in-app web view.
     */
    public class TopVideoItem {
        private String name, url, logo;
        private boolean browser;

        public TopVideoItem(String name, String url, String logo, boolean browser) {
            this.name = name;
            this.url = url;
            this.logo = logo;
            this.browser = browser;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isBrowser() {
            return browser;
        }
    }







    private void callAds(){
        // When the stored flag is true, the full-screen ad is requested. Otherwise the flag is
        // written as true with 0, so a later call takes the ad branch.
        boolean showInterAds = SharedPrefManager.getInstance(this).getInterPosition();
        if (showInterAds){
            AdsUtils.callFullScreen(this);
        }else {
            SharedPrefManager.getInstance(this).updateInterPosition(true,0);
        }
    }




    private void goToParseVideoTag(String videoLink) {
        // Guards against an empty ID, for example "youtu.be/?t=5": the text after "be/" is "?t=5",
        // which is cut at '?' to "", so nothing is opened.
        if (videoLink == null || videoLink.isEmpty()){
            return;
        }
        // The extra carries whatever reached this method: an extracted ID or the raw input text.
        startActivity(new Intent(MainActivity.this,ActivityTagView.class).putExtra("VIDEO_LINK",videoLink));
    }




    //EXIT YES NO BTN
    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so the back key never closes the screen directly;
        // only the dialog's yes button does.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View dialogView=inflater.inflate(R.layout.blank_fragment,null);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();


        dialogView.findViewById(R.id.yeas_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing this activity leaves the home screen.
                finish();
            }
        });

        dialogView.findViewById(R.id.rating_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCommon.appRate(MainActivity.this);
            }
        });

        dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only dismisses the dialog and keeps the user on the home screen.
                alertDialog.cancel();
            }
        });

        LinearLayout bannerExitAds = dialogView.findViewById(R.id.bannerExit);
        // A medium-rectangle banner is placed inside the exit dialog, and null is passed for the
        // parent container.
        AdsUtils.showGoogleBannerAd(MainActivity.this,bannerExitAds,null, AdSize.MEDIUM_RECTANGLE,true);
    }


}
