package com.pritenor.brgpt.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritenor.brgpt.R;
import com.pritenor.brgpt.base.BaseActivity;
import com.pritenor.brgpt.bean.CreatePalPayOrderBean;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.mgr.MgrTenjin;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.utils.MgrLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PalPayWebActivity extends BaseActivity {

    private static final String TAG = "PalPayWebActivity";

    private WebView mWebView;
    /**
     * Order id from the intent. It is the key into MgrData's PayPal order map and is sent with
     * every status update.
     */
    private String orderId;
    /**
     * Defaults to 0 when the intent has no extra, and becomes the price query parameter.
     */
    private double realPayAmount;

    @Override
    protected int layoutInit() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        realPayAmount = intent.getDoubleExtra("realPayAmount", 0);
        MgrLog.d(TAG, "---init-orderId:" + orderId + ",realPayAmount:" + realPayAmount);
        initUI();
        hideIvHeadUser();
        hideIvNotice();
    }

    @Override
    protected void fillData() {
        setTitle(getString(R.string.pay_pal_title));

    }

    @Override
    protected void viewClick(View v) {
    }

    @Override
    protected void backClick() {
        super.backClick();
        MgrLog.d(TAG, "-------backClick");
        // Sent after the base back handling, without a loading indicator.
        cancelPay();
    }

    private void cancelPay() {
        MgrTenjin.getInstance().eventWithName("pay_pal_pay_cancel");
        // Status 4 goes out with an empty PayPal id, because this path has no result from the
        // page.
        requestUpdatePalPayOder("", 4, orderId, false);
    }

    private void initUI() {
        mWebView = findViewById(R.id.wv_aw);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        // For example, an amount of 9.9 loads paypal.html?price=9.9, using the double's default
        // string form.
        mWebView.loadUrl("file:///android_asset/web/paypal.html" + "?price=" + realPayAmount);
    }

    /**
     * Looks up the purchase details by this screen's orderId but reports the PayPal id as the
     * transaction id. If the order isn't cached, only a log line is written. Exceptions are caught
     * so tracking cannot stop the result handling.
     */
    private void sendEvent(String orderIdPal) {
        try {
            Map<String, CreatePalPayOrderBean.PalPayOrderData> mapOrder = MgrData.getInstance().getPalpayOrderMap();
            if (mapOrder != null && mapOrder.containsKey(orderId)) {
                CreatePalPayOrderBean.PalPayOrderData palPayOrderData = mapOrder.get(orderId);
                MgrTenjin.getInstance().sendPurchaseEvent(orderIdPal, palPayOrderData.getRealPayAmount(),
                        1, palPayOrderData.getMoneyType(),
                        palPayOrderData.getId(), palPayOrderData.getPayType());

            } else {
                MgrLog.d(TAG, "palpay-sendEvent-订单不存在:" + orderIdPal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            String scheme = uri.getScheme();
            if (scheme.equals("js")) {
                if (uri.getAuthority().equals("webview")) {
                    Map<String, Object> params = new HashMap<>();

                    Set<String> collection = uri.getQueryParameterNames();
                    String id = uri.getQueryParameter("id");
                    String status = uri.getQueryParameter("status");
                    String intent = uri.getQueryParameter("intent");

                    // Status 2 is sent for COMPLETED and 3 for any other status value.
                    int statusRequest = 3;
                    String result = "Android回调:id=" + id + ",status=" + status + ",intent=" + intent;

                    Log.d(TAG, "result:" + result);

                    if (status.equals("COMPLETED")) {
                        Log.d(TAG, "palpay 支付成功");
                        sendEvent(id);
                        statusRequest = 2;
                        MgrTenjin.getInstance().eventWithName("pay_pal_pay_success");
                        MgrTenjin.getInstance().eventWithName("EVENT_PURCHASE");
                    } else {
                        Log.d(TAG, "palpay 支付失败");
                        MgrTenjin.getInstance().eventWithName("pay_pal_pay_fail");
                        statusRequest = 3;
                    }

                    // Sent with a loading indicator, unlike the cancel path.
                    requestUpdatePalPayOder(id, statusRequest, orderId, true);

                    //调用js中的函数：returnResult
                    view.loadUrl("javascript:returnResult(\"" + result + "\")");
                }
                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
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

    /**
     * orderId is final so the callback can clear the matching cache entry. A failed update leaves
     * the cache and the screen as they are.
     */
    private void requestUpdatePalPayOder(String id, int status, final String orderId, boolean showLoading) {
        MgrRequest.getInstance().requestUpdatePalPayOder(id, status, orderId, showLoading, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                MgrData.getInstance().clearPalPayOrder(orderId);
                requestMemberInfo();
            }

            @Override
            public void onFail(Object data) {
            }
        });
    }

    /**
     * The screen closes only when this fetch succeeds. On failure it stays open.
     */
    private void requestMemberInfo() {
        MgrRequest.getInstance().requestGetMemberInfo(false, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                finish();
            }

            @Override
            public void onFail(Object data) {

            }
        });
    }

}
