/*
 * Stand-in for Play Billing's BillingClient (com.android.billingclient.api). No store is reached:
 * the connection and the feature check answer OK, product queries answer from the catalog
 * /billing-catalog.json, and a purchase flow answers USER_CANCELED unless a test has set the next
 * purchase with setNextPurchase. Listeners are called at once, on the caller's thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static class ProductType {
        public static final String INAPP = "inapp";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even without a listener, unlike Play Billing, which throws; launchBillingFlow
         * then fails on the null listener.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static Purchase nextPurchase;

    /**
     * For tests: the next purchase flow, of any client, answers OK with this purchase instead of
     * USER_CANCELED. It is used once; null clears it.
     */
    public static void setNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener listener;
    // Tokens of the purchases this client handed out and that are not consumed yet.
    private final List<String> ownedTokens = new ArrayList<>();

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> catalog = readCatalog();
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (ProductDetails details : catalog) {
                if (details.getProductId().equals(product.productId)) {
                    found.add(details);
                }
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        if (purchase == null) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            ownedTokens.add(purchase.getPurchaseToken());
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        // Ownership is per client instance here, so a purchase made through another BillingClient
        // gives ITEM_NOT_OWNED; in Play Billing, purchases belong to the account.
        int code = ownedTokens.remove(params.purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        responseListener.onConsumeResponse(new BillingResult(code), params.purchaseToken);
    }

    // The shape of /billing-catalog.json; its "comment" is not read.
    private static class Catalog {
        List<ProductDetails> products;
    }

    private static List<ProductDetails> readCatalog() {
        try (Reader reader = new InputStreamReader(BillingClient.class.getResourceAsStream("/billing-catalog.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Catalog.class).products;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
