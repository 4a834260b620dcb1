/*
 * Stand-in for Play Billing's ProductDetails (com.android.billingclient.api): one product of the
 * stand-in's catalog /billing-catalog.json. Plain fields only, so Gson can store and restore it.
 * The catalog holds one-time (inapp) products only, so there are no subscription offers.
 */
package com.android.billingclient.api;

import java.util.List;

public class ProductDetails {

    public static class OneTimePurchaseOfferDetails {
        private long priceAmountMicros;
        private String priceCurrencyCode;

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public static class SubscriptionOfferDetails {
        private String offerToken;

        public String getOfferToken() {
            return offerToken;
        }
    }

    private String productId;
    private String productType;
    private OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", productType=" + productType
                + ", priceAmountMicros=" + oneTimePurchaseOfferDetails.priceAmountMicros
                + ", priceCurrencyCode=" + oneTimePurchaseOfferDetails.priceCurrencyCode + "}";
    }
}
