/*
 * Opens a payment page, given as the pay_url intent extra, in a WebView with JavaScript enabled.
 * The client keeps http and https navigation inside the web view. Every other scheme goes to
 * whatever app handles it through an ACTION_VIEW intent, and the case where no app is installed is
 * ignored.
 */
package com.pritenor.brgpt.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.utils.MgrLog;

public class PixWebActivity extends BaseActivity {

    private WebView mWebView;
    private String payUrl;

    @Override
    protected int layoutInit() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        // Null when the extra is missing. It is passed straight to loadUrl.
        payUrl = intent.getStringExtra("pay_url");
        MgrLog.d(TAG, "---init-payUrl:" + payUrl);
        initUI();
        hideIvHeadUser();
        hideIvNotice();
    }

    @Override
    protected void fillData() {
        setTitle(getString(R.string.pay_pix_title));

    }

    @Override
    protected void viewClick(View v) {
    }

    private void initUI() {
        mWebView = findViewById(R.id.wv_aw);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.loadUrl(payUrl);
        // Link clicks and redirects from the loaded page go through this client.
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            // A banking or payment app's link opens that app; the web view loads only web pages.
            if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // With no app to handle the link, the tap has no effect beyond the stack
                    // trace.
                    e.printStackTrace();
                }
                return true;
            }
            // Loads the link in this same web view and returns true, since the load has already
            // been started here.
            view.loadUrl(uri.toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

}
