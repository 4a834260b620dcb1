/*
 * Runs Google Play in-app purchases through one shared BillingClient and reports each outcome as a
 * String event on the default EventBus. The usual order is initGooglePaySDK, which builds the
 * client and connects, then queryProductDetailsParams, which loads INAPP product details into
 * MgrData, then buyInAppProduct, which opens the purchase sheet. Purchase results come back
 * through purchasesUpdatedListener, which passes each purchase to handlePurchase. handlePurchase
 * consumes the purchase and, once it is consumed, matches it against the order map held by MgrData
 * before posting success and sending Tenjin events. billingSetupFinished tracks whether the last
 * connection attempt succeeded and is cleared on disconnect.
 */
package com.pritenor.brgpt.mgr;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.pritenor.brgpt.bean.CreateGoogleOrderBean;
import com.pritenor.brgpt.utils.MgrLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MgrPayGoogle {

    private static final String TAG = "MgrPayGoogle";
    /**
     * Created lazily by getInstance on its first call; every later call returns this same object,
     * so the client, flags and counter below are shared by all callers.
     */
    private static MgrPayGoogle instance;
    /**
     * Holds the text of the last product details reply as written by the query callback, failed
     * replies included; starts empty.
     */
    public String ProductResponse="";
    /**
     * Set true only after a setup callback reports OK; cleared on a failed setup or on a service
     * disconnect.
     */
    public boolean billingSetupFinished = false;

    public static MgrPayGoogle getInstance(){
        if (instance == null){
            instance = new MgrPayGoogle();
        }
        return instance;
    }

    public boolean isBillingSetupFinished() {
        return billingSetupFinished;
    }

    public void setBillingSetupFinished(boolean billingSetupFinished) {
        this.billingSetupFinished = billingSetupFinished;
    }

    /**
     * Null until initGooglePaySDK runs; startConnection, the product query, the purchase launch
     * and consumption all call through it.
     */
    private BillingClient mBillingClient;


    /**
     * Receives the results of flows started by buyInAppProduct. The success branch needs both an
     * OK code and a non-null list, so an OK result with a null list falls through to the generic
     * failure branch. Cancel and failure both clear the product details cached in MgrData, so
     * anything reading that cache gets null until the next successful query.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            MgrLog.d(TAG, "PurchasesUpdatedListener-onPurchasesUpdated："+billingResult.toString());

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                //支付成功
                for (Purchase purchase : purchases) {
                    // handlePurchase skips any purchase whose state is not PURCHASED; for the
                    // others it consumes the purchase and matches it against the order map.
                    handlePurchase(purchase);
                    MgrLog.d(TAG, "PurchasesUpdatedListener-purchase："+purchase.toString());
                }
            } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
                //支付取消
                MgrLog.d(TAG, "PurchasesUpdatedListener-用户取消购买流程");
                EventBus.getDefault().post("EVENT_GOOGLE_BUY_USER_CANCEL");
                MgrData.getInstance().setProductDetailsList(null);
                MgrTenjin.getInstance().eventWithName("pay_google_cancel");
            } else {
                //其他错误
                EventBus.getDefault().post("EVENT_GOOGLE_BUY_FAIL");
                MgrData.getInstance().setProductDetailsList(null);
                MgrTenjin.getInstance().eventWithName("pay_google_fail");
                MgrLog.d(TAG, "PurchasesUpdatedListener-其他错误代码:"+billingResult.getResponseCode());
            }
        }
    };

    /**
     * Counts disconnects since the last setup callback. It is reset to 0 whenever setup finishes,
     * so the cap below applies only to disconnects with no setup result between them.
     */
    private int connectionCount = 0;
    /**
     * The check is count < 50 after incrementing, so at most 49 reconnects are tried in a row and
     * the 50th consecutive disconnect stops retrying.
     */
    private static final int maxConnectCount = 50;



    //Google Pay SDK初始化
    public void initGooglePaySDK(Context context){
        MgrLog.d(TAG, "--- GooglePaySDK init ---");

        // Pending purchases are enabled, so purchases can arrive in the PENDING state;
        // handlePurchase logs those and skips them.
        mBillingClient =  BillingClient
                .newBuilder(context).setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // Connects right away, but the outcome arrives later on a billing callback, so
        // isBillingSetupFinished stays false until then.
        startConnection();
    }

    //建立连接google play 连接
    public void startConnection(){
        MgrLog.d(TAG, "--- GooglePaySDK startConnection");
        // If starting throws, for example because initGooglePaySDK has not set the client, the
        // exception is printed and swallowed and billingSetupFinished is left as it was.
        try {
            mBillingClient.startConnection(new BillingClientStateListener() {


                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    MgrLog.d(TAG, "onBillingSetupFinished-billingResult:" + billingResult.toString());
                    int responseCode = billingResult.getResponseCode();
                    // A setup result of any kind ends the current run of disconnects, so the retry
                    // budget starts over.
                    connectionCount = 0;
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        MgrLog.d(TAG, "onBillingSetupFinished-已准备就绪。 您可以在这里查询购买情况");

                        setBillingSetupFinished(true);
                    } else if (responseCode != BillingClient.BillingResponseCode.SERVICE_DISCONNECTED || responseCode != BillingClient.BillingResponseCode.SERVICE_TIMEOUT) {
                        // A failure clears the flag and returns before the refresh event is
                        // posted, so listeners hear only about successful connections.
                        setBillingSetupFinished(false);
                        return;
                    }else {
                        setBillingSetupFinished(false);
                    }
                    EventBus.getDefault().post("EVENT_GOOGLE_PAY_CONNECT_REFRESH");
                }
                @Override
                public void onBillingServiceDisconnected() {
                    MgrLog.d(TAG, "onBillingSetupFinished-onBillingServiceDisconnected");
                    try {
                        setBillingSetupFinished(false);
                        connectionCount++;
                        if (connectionCount < maxConnectCount) {//最多重连50次
                            // Retries at once by calling startConnection again from inside the
                            // callback; each retry registers a fresh listener, and all of them
                            // share this counter.
                            startConnection();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //1、查询商品详情
    public void queryProductDetailsParams(List<String> productIds){
        MgrLog.d(TAG, "queryProductDetailsParams-查询订单详情："+productIds.toString());

        //"fff" 为商品详情功能（PRODUCT_DETAILS）
        BillingResult isSupported = mBillingClient.isFeatureSupported("fff");
        MgrLog.d(TAG, "--isFeatureSupported:"+isSupported.toString());
        // The async query is sent only when the feature check reports OK; otherwise a
        // not-supported event is posted and no product callback follows.
        if (isSupported.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //封装商品ID和类别参数
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String productId : productIds) {
                MgrLog.d(TAG, "queryProductDetailsParams-productId:" + productId);
                // Every id is requested with type INAPP.
                productList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                //setProductType 只能选择两种 INAPP（应用内商品）和 SUBS（订阅产品）
                                .setProductType(BillingClient.ProductType.INAPP)//一般使用这个内购，subs订阅类型需要确认后台配置的订阅商品是哪个类型
                                .build());
            }
            //queryProductDetails 封装商品数据和数据回调接口   ；
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            mBillingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    new ProductDetailsResponseListener() {
                        //回传获得到的商品数据集。注意productDetailList可能为空
                        @Override
                        public void onProductDetailsResponse(
                                com.android.billingclient.api.BillingResult billingResult,
                                List<ProductDetails> productDetailsList) {
                            MgrLog.d(TAG, "onProductDetailsResponse-billingResult:" + billingResult.toString() + ",productDetailsList:" + productDetailsList.toString());
                            // Recorded before the response code is checked, so a failed reply is
                            // kept here as well.
                            ProductResponse = "billingResult:" + billingResult.toString() + ",productDetailsList:" + productDetailsList.toString();
                            //获取到商品数据信息
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                                // An OK reply with an empty list posts the empty event rather than
                                // success and leaves MgrData's product list unchanged.
                                if (productDetailsList != null && productDetailsList.size() > 0) {
                                    //获取支付商品信息
                                    MgrData.getInstance().setProductDetailsList(productDetailsList);
                                    EventBus.getDefault().post("EVENT_GET_GOOGLE_PRODUCT_LIST_SUCCESS");
                                } else {
                                    EventBus.getDefault().post("EVENT_GET_GOOGLE_PRODUCT_LIST_IS_EMPTY");
                                }
                            } else {
                                EventBus.getDefault().post("EVENT_GET_GOOGLE_PRODUCT_LIST_FAIL");
                            }

                        }
                    }
            );
        } else {
            EventBus.getDefault().post("EVENT_GOOGLE_IS_NOT_FEATURE_SUPPORTED");
        }
    }

    //2、购买化商品
    public void buyInAppProduct(Activity activity, ProductDetails productDetails, String productOfferToken){

        // Builds a one-item list, so each call buys exactly one product with the given offer
        // token.
        ImmutableList productDetailsParamsList =

                ImmutableList.of(

                        BillingFlowParams.ProductDetailsParams.newBuilder()

                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()

                                .setProductDetails(productDetails)

                                // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()

                                // for a list of offers that are available to the user

                                .setOfferToken(productOfferToken)

                                .build()

                );



        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()

                .setProductDetailsParamsList(productDetailsParamsList)

                .build();



        // Launch the billing flow

        BillingResult billingResult = mBillingClient.launchBillingFlow(activity, billingFlowParams);
        // This result covers only the launch of the sheet; success, cancel or failure is delivered
        // later to purchasesUpdatedListener.
        MgrLog.d(TAG, "buyInAppProduct-billingResult："+billingResult.toString());
    }

    //3、消费商品
    //需要消费的商品，   和   不需要服务器校验订单的商品，进行消费（购买后的商品只有消费后，才能重新购买）
    void handlePurchase(final Purchase purchase) {
        // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            // A purchase in any other state, such as PENDING, is logged and left unconsumed, so no
            // success event is posted for it.
            MgrLog.d(TAG, "handlePurchase-purchaseState:" + purchase.getPurchaseState() + ",orderId:" + purchase.getOrderId());
            return;
        }
        //消费商品
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        // Runs once Play answers the consume request. Only an OK result leads to the order lookup;
        // any other code is just logged and nothing is posted.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(com.android.billingclient.api.BillingResult billingResult, String purchaseToken) {

                MgrLog.d(TAG, "onConsumeResponse-billingResult:" + billingResult.toString() + ",purchaseToken:" + purchaseToken);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    MgrLog.d(TAG, "PurchasesUpdatedListener-消费操作的成功");
                    try {
                        MgrLog.d(TAG, "onConsumeResponse-purchase:" + purchase.toString());
                        // The order map comes from MgrData. A null map, or a product with no
                        // matching key, is only logged and no event is posted.
                        Map<String, CreateGoogleOrderBean.GoogleOrderData> googleOrderMap = MgrData.getInstance().getGoogleOrderMap();
                        if (googleOrderMap != null) {
                            List<String> skus = purchase.getProducts();
                            if (skus != null) {
                                MgrLog.d(TAG, "onConsumeResponse-products:" + skus.toString());
                            }
                            if (skus != null && skus.size() > 0) {
                                MgrLog.d(TAG, "onConsumeResponse-products.get(0):" + skus.get(0));
                            }
                            // The map is keyed by member level id; a discounted product's id is <level id>_1.
                            if (skus != null && skus.size() > 0 && googleOrderMap.containsKey(skus.get(0).split("_")[0])) {
                                //获取订单ID
                                googleOrderMap.keySet();
                                CreateGoogleOrderBean.GoogleOrderData googleOrderData = googleOrderMap.get(skus.get(0).split("_")[0]);
                                // This purchase's Google order id is written into the stored order
                                // data before that data is passed to MgrData and reported.
                                googleOrderData.setGoogleOrderId(purchase.getOrderId());

                                MgrData.getInstance().addGooglePayOrder(googleOrderData);
                                EventBus.getDefault().post("EVENT_GOOGLE_BUY_SUCCESS");
                                // Tenjin receives the amount and currency from the matched order
                                // data, not from Play.
                                MgrTenjin.getInstance().sendPurchaseEventGoogle(purchase,googleOrderData.getRealPayAmount(),googleOrderData.getMoneyType());
                                MgrTenjin.getInstance().eventWithName("pay_google_success");
                                MgrTenjin.getInstance().eventWithName("EVENT_PURCHASE");
                            } else {
                                MgrLog.d(TAG, "onConsumeResponse-订单不存在-1:" + purchase.getOrderId());
                            }
                        } else {
                            MgrLog.d(TAG, "onConsumeResponse-订单不存在:" + purchase.getOrderId());
                        }
                    } catch (Exception e) {
                        // Any exception during lookup or reporting is printed and swallowed, so
                        // that path posts neither a success nor a failure event.
                        e.printStackTrace();
                    }
                }
            }
        };

        // Consumption is asynchronous; the listener above runs when Play replies.
        mBillingClient.consumeAsync(consumeParams, listener);

    }
}
