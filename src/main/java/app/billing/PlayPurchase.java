/*
 * Wraps a Play billing Purchase in the app's Purchase type, copying its order id, product ids,
 * purchase time and status once at construction.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * A purchase as reported by the Play billing library.
 */
@SuppressWarnings("java:S116")
@Getter
@EqualsAndHashCode
@ToString
public final class PlayPurchase implements app.billing.Purchase {
    private final Purchase billingObject;
    private final String orderId;
    private final Set<String> products;

    private final Date purchaseDate;

    private final boolean paid;
    private final boolean renewing;

    public PlayPurchase(Purchase billingObject) {
        this.billingObject = billingObject;
        this.orderId = billingObject.getOrderId();
        // Copies the product ids into an unmodifiable set, so duplicates collapse and callers
        // cannot change them.
        this.products = Collections.unmodifiableSet(new HashSet<>(billingObject.getProducts()));
        // Purchase time is in epoch milliseconds, which Date accepts directly.
        this.purchaseDate = new Date(billingObject.getPurchaseTime());

        // Status
        this.paid = billingObject.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
        this.renewing = billingObject.isAutoRenewing();
    }
}
