/*
 * Contract for a shared store connection. Callers acquire and release it, query product details,
 * launch purchases and read the latest inventory. Results arrive through ResultCallback, either as
 * a value or as an ErrorCode.
 */
package app.billing;

import android.app.Activity;

import java.util.List;

/**
 * A reference-counted connection to the store.
 */
public interface BillingSession {

    interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(ErrorCode errorCode);
    }

    void acquire(ResultCallback<BillingSession> callback);

    /**
     * @return true when this was the last holder and the session is torn down
     */
    boolean release();

    void queryProductDetails(List<ProductKinds> products, ResultCallback<List<SkuDetails>> callback);

    void launchPurchaseFlow(Activity activity, SkuDetails product, ResultCallback<Purchase> callback);

    /**
     * The inventory object is the session's own, so a holder reads whatever history it was last
     * updated with.
     */
    LiveInventory getInventory();
}
