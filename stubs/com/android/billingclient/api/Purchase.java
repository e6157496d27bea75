// Stand-in for the Play Billing Library's Purchase (see BillingClient). The stand-in store holds
// none unless a test sets one through BillingClient.configure.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    final String productType;
    private final String orderId;
    private final List<String> products;
    private final long purchaseTime;
    private final int purchaseState;
    private final boolean autoRenewing;
    private final String originalJson;
    private final String signature;
    private final String purchaseToken;

    /**
     * Fields are passed in directly; the library's Purchase is built from the store's JSON and
     * signature.
     */
    public Purchase(String productType, String orderId, List<String> products, long purchaseTime, int purchaseState,
                    boolean autoRenewing, String originalJson, String signature, String purchaseToken) {
        this.productType = productType;
        this.orderId = orderId;
        this.products = products;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.autoRenewing = autoRenewing;
        this.originalJson = originalJson;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return products;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Always false; the library reads this from the purchase data.
     */
    public boolean isAcknowledged() {
        return false;
    }
}
