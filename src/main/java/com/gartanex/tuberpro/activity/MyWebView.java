/*
 * Shows one web page in an in-app WebView, taking the page URL and the header title from the
 * WEB_URL and WEB_TITLE intent extras. A WebViewClient shows the loading indicator while each page
 * loads. On a load error it hides the WebView and shows the failure layout instead. A toolbar
 * button passes the starting URL to an external browser.
 */
package com.gartanex.tuberpro.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gartanex.tuberpro.R;
import com.gartanex.tuberpro.utils.CustomHeaderInt;
import com.gartanex.tuberpro.utils.MethodCommon;
import com.wang.avi.AVLoadingIndicatorView;

public class MyWebView extends AppCompatActivity{

    private WebView wv;
    private AVLoadingIndicatorView avLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);

        String getUrl = getIntent().getStringExtra("WEB_URL");

        String getTitle = getIntent().getStringExtra("WEB_TITLE");
        new CustomHeaderInt(MyWebView.this,getTitle);

        avLoading = findViewById(R.id.avLoading);

        ImageView btnWebViewBrowser = findViewById(R.id.btnWebViewBrowser);

        wv = findViewById(R.id.webview);
        final WebSettings webSettings = wv.getSettings();
        // JavaScript is enabled because the pages opened here may need it to render.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The load starts before the custom WebViewClient below is attached.
        wv.loadUrl(getUrl);

        // Pinch zoom is allowed, but no on-screen zoom buttons are drawn.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        wv.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                avLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                avLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This four-argument callback is the older WebViewClient error hook, reported for
                // failures of the main page.
                avLoading.setVisibility(View.GONE);
                // Errors from stopping or clearing the view are swallowed so the failure layout is
                // still shown.
                try {
                    view.stopLoading();
                } catch (Exception e) {
                }

                try {
                    view.clearView();
                } catch (Exception e) {
                }


                View lytFailed = findViewById(R.id.lyt_failed);
                wv.setVisibility(View.GONE);
                lytFailed.setVisibility(View.VISIBLE);

                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });


        btnWebViewBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the URL from the intent, not the page the user may have navigated to
                // since.
                MethodCommon.openWebExternal(MyWebView.this,getUrl);
            }
        });

    }//END ON CREATE



}
