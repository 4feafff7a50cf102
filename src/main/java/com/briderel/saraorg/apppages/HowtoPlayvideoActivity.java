/*
 * Loads the link from the "videolink" extra, which the video cards set, into a JavaScript-enabled
 * WebView.
 */
package com.briderel.saraorg.apppages;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.BaseActivity;

/**
 * Plays a how-to video: the page at extra "videolink" in a WebView.
 */
public class HowtoPlayvideoActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howto_playvideo);
        WebView webView = findViewById(R.id.webviewvideo);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("videolink"));
    }
}
