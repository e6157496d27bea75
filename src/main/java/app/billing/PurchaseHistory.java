/*
 * Read access to reported purchases as a whole list or by product id.
 */
package app.billing;

import java.util.Collections;
import java.util.List;

/**
 * The purchases the store reports, looked up by product id.
 */
public interface PurchaseHistory {

    /**
     * Shared empty history, backed by a PurchaseIndex over an empty list.
     */
    PurchaseHistory EMPTY = new PurchaseIndex(Collections.emptyList());

    List<Purchase> getPurchases();

    Purchase getPurchase(String productId);
}
