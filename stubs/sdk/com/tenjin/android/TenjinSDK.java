/*
 * Stand-in for the Tenjin analytics SDK's TenjinSDK (com.tenjin.android). It sends nothing
 * anywhere: it keeps the customer user id it is given and writes every call to the log (tag
 * "TenjinStandIn").
 */
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class TenjinSDK {

    private static final String TAG = "TenjinStandIn";
    private static TenjinSDK instance;

    private String customerUserId;

    public enum AppStoreType {
        googleplay
    }

    public static TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK();
        }
        Log.i(TAG, "getInstance apiKey:" + apiKey);
        return instance;
    }

    public void setAppStore(AppStoreType appStore) {
        Log.i(TAG, "setAppStore:" + appStore);
    }

    public void optOutParams(String[] params) {
        Log.i(TAG, "optOutParams:" + Arrays.toString(params));
    }

    public void connect() {
        Log.i(TAG, "connect");
    }

    public void eventWithName(String name) {
        Log.i(TAG, "eventWithName:" + name);
    }

    public void eventWithNameAndValue(String name, int value) {
        Log.i(TAG, "eventWithNameAndValue:" + name + ",value:" + value);
    }

    public void setCustomerUserId(String userId) {
        customerUserId = userId;
        Log.i(TAG, "setCustomerUserId:" + userId);
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void transaction(String productName, String currencyCode, int quantity, double unitPrice,
                            String purchaseData, String dataSignature) {
        Log.i(TAG, "transaction productName:" + productName + ",currencyCode:" + currencyCode + ",quantity:" + quantity
                + ",unitPrice:" + unitPrice + ",purchaseData:" + purchaseData + ",dataSignature:" + dataSignature);
    }
}
