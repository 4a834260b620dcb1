/*
 * Stand-in for Play Billing's Purchase (com.android.billingclient.api): one paid purchase of one
 * product. Tests make one and hand it to BillingClient.setNextPurchase.
 */
package com.android.billingclient.api;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

public class Purchase {

    public static class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String orderId;
    private final String productId;
    private final String purchaseToken;

    /**
     * For tests: a purchase in state PURCHASED.
     */
    public Purchase(String orderId, String productId, String purchaseToken) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        // Fixed here; Play Billing can also report PENDING or UNSPECIFIED_STATE.
        return PurchaseState.PURCHASED;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOriginalJson() {
        return new Gson().toJson(this);
    }

    /**
     * The stand-in signs nothing.
     */
    public String getSignature() {
        return "";
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + getOriginalJson();
    }
}
