/*
 * Holds the license screen's current view state and tells listeners when it changes, when products
 * load or fail, and how a purchase ends. The state starts from the license type and is recomputed
 * on license changes from the manager. User actions can switch to the products or how-to-restore
 * view, and refreshLicense switches back. Billing error codes are mapped to the presenter's own
 * error enums, which carry the message resource to show.
 */
package app.license;

import android.app.Activity;

import app.billing.ErrorCode;
import app.license2.LicenseManager;
import app.license2.LicenseStatus;
import app.license2.ProductDetails;
import app.observable.ListenerList;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;

import java.util.List;

public class LicensePresenter extends ListenerList<LicensePresenter.Listener> implements LicenseManager.LicenseStatusListener {
    static final String TAG = "l";

    LicenseManager licenseManager;
    ViewState viewState;
    // The view the license itself calls for; a requested view such as the products stays until it changes.
    ViewState licenseViewState;
    List<ProductDetails> products;
    ProductsError productsError;

    public LicensePresenter(LicenseManager licenseManager) {
        this.licenseManager = licenseManager;
        // Both fields start equal, so onLicenseChanged moves the view only once the license maps
        // to a different state.
        viewState = licenseViewState = toViewState(licenseManager.getLicense());
    }

    @Override
    public void onLicenseChanged(LicenseStatus license) {
        Logger.d(TAG, "onLicenseChanged: licenseStatus: " + license);
        // The comparison uses licenseViewState, not viewState, so a requested view survives
        // repeated reports of the same license type. For example, a user on the products view
        // stays there while the license stays Evaluation. A change such as Evaluation to
        // Subscription switches the view.
        ViewState called = toViewState(license);
        if (called == licenseViewState) return;
        licenseViewState = called;
        setViewState(called);
    }

    public LicenseStatus getLicenseStatus() {
        return licenseManager.getLicense();
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void attachListener() {
        // attachListener removes the presenter from the license manager's listeners;
        // detachListener, below, adds it.
        licenseManager.removeListener(this);
    }

    public void loadProducts() {
        // The result arrives through the callback. Each branch clears the other outcome, so
        // products and productsError are never both non-null after a callback.
        licenseManager.queryItems(new LicenseManager.LicenseRefreshCallback() {
            @Override
            public void onError(ErrorCode errorCode) {
                ProductsError error;
                // BILLING_UNAVAILABLE maps to not-supported and SERVICE_UNAVAILABLE to no
                // connection; every other code becomes the generic error.
                switch (errorCode) {
                    case BILLING_UNAVAILABLE:
                        error = ProductsError.IN_APP_PURCHASES_NOT_SUPPORTED;
                        break;
                    case SERVICE_UNAVAILABLE:
                        error = ProductsError.NO_INTERNET_CONNECTION;
                        break;
                    default:
                        error = ProductsError.GENERIC_ERROR;
                        break;
                }
                products = null;
                productsError = error;
                for (Listener listener : getListeners())
                    listener.onProductsError(error);
            }

            @Override
            public void onItemsLoaded(List<ProductDetails> products) {
                LicensePresenter.this.products = products;
                productsError = null;
                for (Listener listener : getListeners())
                    listener.onProductsLoaded(products);
            }
        });
    }

    public void detachListener() {
        licenseManager.addListener(this);
    }

    void setViewState(ViewState viewState) {
        // Setting the current state again does nothing, so listeners get one event per real
        // change. Each event carries the license read at that moment.
        if (viewState == this.viewState) return;
        this.viewState = viewState;
        for (Listener listener : getListeners())
            listener.onViewStateChanged(this.viewState, licenseManager.getLicense());
    }

    public void purchase(Activity activity, ProductDetails product) {
        // Without an activity the purchase is dropped after logging, and no listener is told.
        if (activity == null) {
            Logger.e(TAG, "Couldn't buy, activity is null.");
            return;
        }
        licenseManager.queryPurchases(activity, product, new LicenseManager.LicenseCheckCallback() {
            @Override
            public void onLicensed() {
                for (Listener listener : getListeners()) listener.onPurchaseSucceeded(product);
            }

            @Override
            public void onFailure(ErrorCode errorCode) {
                PurchaseError error;
                switch (errorCode) {
                    case BILLING_UNAVAILABLE:
                        error = PurchaseError.IN_APP_PURCHASES_NOT_SUPPORTED;
                        break;
                    case SERVICE_UNAVAILABLE:
                        error = PurchaseError.NO_INTERNET_CONNECTION;
                        break;
                    // A user cancel and an already-owned item both become the canceled error,
                    // whose message id is null.
                    case USER_CANCELED:
                    case ITEM_ALREADY_OWNED:
                        error = PurchaseError.USER_OR_SYSTEM_CANCELED_PURCHASE;
                        break;
                    default:
                        error = PurchaseError.GENERIC_ERROR;
                        break;
                }
                for (Listener listener : getListeners()) listener.onPurchaseFailed(error, product);
            }

            @Override
            public void onUnlicensed() {
                for (Listener listener : getListeners()) listener.onPurchaseCancelled(product);
            }
        });
    }

    public boolean refreshLicense() {
        // Only the two user-requested views are left this way; in the other states false is
        // returned. toViewState never yields either requested view, so a true return always comes
        // with a state change.
        if (viewState != ViewState.HowToRestoreLicense && viewState != ViewState.LicenseProducts) {
            return false;
        }
        setViewState(toViewState(licenseManager.getLicense()));
        return true;
    }

    public void showHowToRestoreLicense() {
        setViewState(ViewState.HowToRestoreLicense);
    }

    public void showLicenseProducts() {
        setViewState(ViewState.LicenseProducts);
    }

    ViewState toViewState(LicenseStatus status) {
        // NotKnownYet is shown as evaluation and Invalid as expired; a license type with no case
        // throws an Error.
        switch (status.getLicenseType()) {
            case NotKnownYet:
            case Evaluation:
                return ViewState.EvaluationLicense;
            case Expired:
            case Invalid:
                return ViewState.ExpiredLicense;
            case Subscription:
                return ViewState.SubscriptionLicense;
            case Permanent:
                return ViewState.PermanentLicense;
            default:
                throw new Error("Unimplemented case: " + status);
        }
    }

    /**
     * Four of the states come from the license type; HowToRestoreLicense and LicenseProducts are
     * set only by showHowToRestoreLicense and showLicenseProducts.
     */
    public enum ViewState {
        ExpiredLicense,
        EvaluationLicense,
        HowToRestoreLicense,
        LicenseProducts,
        SubscriptionLicense,
        PermanentLicense,
    }

    public enum ProductsError {
        NO_INTERNET_CONNECTION(R.string.error__no_internet_connection),
        IN_APP_PURCHASES_NOT_SUPPORTED(R.string.error__in_app_purchases_not_supported),
        GENERIC_ERROR(R.string.error__generic_error);

        /**
         * String resource for the error text shown to the user.
         */
        public final Integer messageId;

        ProductsError(Integer messageId) {
            this.messageId = messageId;
        }
    }

    public enum PurchaseError {
        NO_INTERNET_CONNECTION(R.string.error__no_internet_connection),
        IN_APP_PURCHASES_NOT_SUPPORTED(R.string.error__in_app_purchases_not_supported),
        /**
         * Has a null message id, so there is no error text to show.
         */
        USER_OR_SYSTEM_CANCELED_PURCHASE(null),
        GENERIC_ERROR(R.string.error__generic_error);

        public final Integer messageId;

        PurchaseError(Integer messageId) {
            this.messageId = messageId;
        }
    }

    /**
     * Every callback is called in a loop over the current listeners, inside the presenter method
     * or manager callback that produced the event.
     */
    public interface Listener {
        void onViewStateChanged(ViewState viewState, LicenseStatus licenseStatus);

        void onProductsLoaded(List<ProductDetails> products);

        void onProductsError(ProductsError error);

        void onPurchaseSucceeded(ProductDetails sku);

        void onPurchaseFailed(PurchaseError error, ProductDetails sku);

        void onPurchaseCancelled(ProductDetails sku);
    }
}
