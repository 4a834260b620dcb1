/*
 * Wraps the Tenjin SDK in a lazily created singleton that forwards named events, a customer user
 * id and purchase transactions. initSDK fetches the SDK instance with the app key, sets Google
 * Play as the store, opts out of a list of device and locale parameters, and then connects. The
 * event and user id methods act only after initSDK has run and otherwise just log. The two
 * purchase methods call initSDK themselves, with MgrData.mCurrentActivity, when needed.
 * MgrPayGoogle calls sendPurchaseEventGoogle and eventWithName after a consumed purchase.
 */
package com.pritenor.brgpt.mgr;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.tenjin.android.TenjinSDK;
import com.pritenor.brgpt.utils.MgrLog;

public class MgrTenjin {

    private static final String TAG = "TenjinSDK";
    private static MgrTenjin mInstance;
    /**
     * Null until initSDK runs; each forwarding method checks this field, or sets it through
     * initSDK, before using it.
     */
    private TenjinSDK instance;

    public static MgrTenjin getInstance() {
        if (mInstance == null) {
            mInstance = new MgrTenjin();
        }
        return mInstance;
    }

    public void initSDK(Context context) {
        MgrLog.d(TAG, "initSDK");
        String tiJinToken = "YOUR_TENJIN_API_KEY";
        instance = TenjinSDK.getInstance(context, tiJinToken);
        instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
        String[] paramsToOptOut = {"locale", "timezone", "build_id", "country", "os_version", "device", "device_brand", "carrier", "connection_type"};
        instance.optOutParams(paramsToOptOut);
        instance.connect();
    }

    public void eventWithName(String name) {
        MgrLog.d(TAG, "eventWithName-name:" + name);
        if (instance != null) {
            instance.eventWithName(name);
        } else {
            MgrLog.d(TAG, "eventWithName-instance is null");
        }
    }


    public void eventWithNameAndValue(String name,int value) {
        MgrLog.d(TAG, "eventWithNameAndValue-name:" + name + ",value:"+value);
        if (instance != null) {
            instance.eventWithNameAndValue(name,value);
        } else {
            MgrLog.d(TAG, "eventWithNameAndValue-instance is null");
        }
    }

    //发放完商品后，绑定用户ID
    public void setCustomerUserId(String user_id) {
        MgrLog.d(TAG, "setCustomerUserId-user_id:" + user_id);
        if (instance != null) {
            instance.setCustomerUserId(user_id);
        } else {
            MgrLog.d(TAG, "setCustomerUserId-instance is null");
        }
    }

    //获取绑定的用户id
    public String getCustomerUserId() {
        // Returns an empty string when the SDK has not been initialized; otherwise returns the id
        // stored by the SDK.
        String customerUserId = "";
        if (instance != null) {
            customerUserId = instance.getCustomerUserId();
        } else {
            MgrLog.d(TAG, "setCustomerUserId-instance is null");
        }
        MgrLog.d(TAG, "getCustomerUserId-userId:" + customerUserId);
        return customerUserId;
    }


    public void sendPurchaseEvent(String productId, Double unitPrice, int quantity, String currencyCode, String purchaseData, String dataSignature) {
        if (instance == null) {
            // Initializes on demand from the current activity, so a transaction is still sent when
            // initSDK was never called.
            initSDK(MgrData.mCurrentActivity);
        }
        // price only mirrors unitPrice for the log line; the transaction below uses unitPrice.
        Double price = unitPrice;
        MgrLog.d(TAG, "sendPurchaseEvent-productId:" + productId + ""
                + ", currencyCode:" + currencyCode
                + ", unitPrice:" + unitPrice
                + ", price:" + price
                + ", purchaseData:" + purchaseData
                + ", dataSignature:" + dataSignature);

        instance.transaction(productId, currencyCode, quantity, unitPrice, purchaseData, dataSignature);
    }

    public void sendPurchaseEventGoogle(Purchase purchase, Double price, String currencyCode) {
        String orderId = purchase.getOrderId();
        String purchaseData = purchase.getOriginalJson();
        String dataSignature = purchase.getSignature();
        String productId = orderId;//谷歌直接传订单号
        // Each Google purchase is reported as one unit at the full paid amount: a price of 4.99
        // becomes quantity 1 at 4.99.
        int quantity = 1;
        int unitPrice = 1;
        if (instance == null) {
            initSDK(MgrData.mCurrentActivity);
        }


        MgrLog.d(TAG, "sendPurchaseEventGoogle-platfromOrderId:" + orderId + ""
                + ", currencyCode:" + currencyCode
                + ", unitPrice:" + unitPrice
                + ", price:" + price
                + ", purchaseData:" + purchaseData
                + ", dataSignature:" + dataSignature);

        // Passes price as the per-unit amount, not the local unitPrice.
        instance.transaction(productId, currencyCode, quantity, price, purchaseData, dataSignature);
    }


    /**
     * Always returns false.
     */
    protected static boolean checkOptInValue() {

        return false;

    }

}
