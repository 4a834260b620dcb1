/*
 * Reads the title and URL from the launching intent in init, loads the URL in a WebView with
 * JavaScript on, and hides the header's user and notice icons. fillData puts the title in the
 * header.
 */
package com.pritenor.brgpt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.utils.MgrLog;

/**
 * Shows the page at the extra "web_url" under the title extra "title".
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;
    private String title;
    private String webUrl;

    @Override
    protected int layoutInit() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        webUrl = intent.getStringExtra("web_url");
        MgrLog.d(TAG, "---init-webUrl:" + webUrl);
        // Must follow reading the extras, because initUI loads webUrl.
        initUI();
        hideIvHeadUser();
        hideIvNotice();
    }

    @Override
    protected void fillData() {
        setTitle(title);
    }

    @Override
    protected void viewClick(View v) {
    }

    private void initUI() {
        mWebView = findViewById(R.id.wv_aw);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(webUrl);
    }

}
