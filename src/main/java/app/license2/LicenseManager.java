/*
 * Tracks the current LicenseStatus and tells registered listeners when it changes. refreshLicense
 * opens a billing connection, reads the purchase history and passes it to applyLicenseResult,
 * which picks a paid permanent or subscription purchase, or else asks the time provider for a date
 * range that evaluateTrial turns into Evaluation or Expired. Every new status goes through
 * setLicenseStatus, which swaps a null or integrity-failed status for Invalid, logs an analytics
 * event, and saves and broadcasts only a changed status. queryItems and queryPurchases load
 * product details and run a purchase flow over the same billing client.
 */
package app.license2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import app.analytics.Analytics;
import app.observable.ListenerList;
import app.util.Crypto;
import app.util.DateUtils;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.billing.BillingClient;
import app.billing.BillingSession;
import app.billing.ErrorCode;
import app.billing.ProductKinds;
import app.billing.Purchase;
import app.billing.PurchaseHistory;
import app.billing.SkuDetails;

import events.EventAction;
import events.EventType;

/**
 * Determines the license status from purchases and the trial period
 * and notifies listeners when it changes.
 */
public class LicenseManager implements LicenseRefresher.RefreshCallback {

    private static final String TAG = "h";

    final static String permanentSku = Crypto.deobfuscate("FBQlBwI9Xg");

    final static String subscriptionSku = Crypto.deobfuscate("HQMhGAcxbEdQVldRQQggFiQLCA");

    /**
     * The product kinds requested in queryItems: the permanent SKU as an in-app product and the
     * subscription SKU as a subscription.
     */
    static final List<ProductKinds> productDescriptors = Arrays.asList(

            ProductKinds.inApp(permanentSku),

            ProductKinds.subscription(subscriptionSku)

    );

    protected final ListenerList<LicenseStatusListener> listeners = new ListenerList<>();

    protected final Context context;

    protected final LicenseManager2 storage;

    protected final LicenseListener timeProvider;

    protected final BillingClient billingClient;

    protected final LicensePolicy policy;

    protected final LicenseRefresher refresher;

    /**
     * Non-null after construction, because setLicenseStatus substitutes Invalid for null;
     * getLicense, isRefreshDue and isTrialPromptDue read it without null checks.
     */
    protected LicenseStatus currentLicense;

    public LicenseManager(Context context, LicenseManager2 storage, LicenseListener timeProvider, BillingClient billingClient, LicensePolicy policy) {
        this.context = context;
        this.storage = storage;
        this.timeProvider = timeProvider;
        this.billingClient = billingClient;
        this.policy = policy;

        // The saved status is validated like a fresh one; since currentLicense is still null here,
        // the result always differs and is written back to storage while the listener list is
        // still empty. The refresher is built afterwards with this manager as its callback.
        currentLicense = setLicenseStatus(storage.getStatus());
        refresher = new LicenseRefresher(storage, this, policy);
    }

    public interface  LicenseStatusListener {

        /**
         * Called when user license status changes
         */
        void onLicenseChanged(LicenseStatus licenseStatus);
    }

    public interface LicenseCheckCallback {

        void onLicensed();

        void onUnlicensed();

        void onFailure(ErrorCode errorCode);
    }

    public interface LicenseRefreshCallback {

        void onItemsLoaded(List<ProductDetails> productDetails);

        void onError(ErrorCode errorCode);
    }

    public static String getStatusText(Context context, LicenseStatus status) {

        Resources r = context.getResources();

        // Evaluation and NotKnownYet share the trial text; Expired and Invalid fall to the default
        // expired text.
        switch (status.getLicenseType()) {

            case Permanent:
                return r.getString(R.string.text_license_permanent);

            case Subscription:
                if (status.isRenewing()) {
                    return r.getString(R.string.text_license_subscribed);
                } else {
                    return r.getString(R.string.text_license_subscription_not_renewing);
                }

            case NotKnownYet:
            case Evaluation:

                Integer daysRemaining = status.getDaysRemaining();
                if (daysRemaining != null) {
                    // With 3 days remaining, the trial text receives 3 and the plural form of the
                    // day word chosen for 3.
                    return r.getString(R.string.text_license_trial_days, daysRemaining, r.getQuantityString(R.plurals.trailing_days, daysRemaining));
                } else {
                    return r.getString(R.string.text_license_trial);
                }

            default:
                return r.getString(R.string.text_license_expired);
        }
    }

    private void evaluateTrial(Date from, Date to) {

        // A missing date leaves the current license unchanged, apart from an error log.
        if (from == null || to == null) {
            logRefreshFailure();
            return;
        }

        Date end = addDays(from, policy.getTrialDays());

        // A count of zero, the last trial day, still gives Evaluation with 0 days remaining; only
        // a negative count gives Expired.
        int days = daysBetween(to, end);
        if (days >= 0) {
            setLicenseStatus(new LicenseStatus(LicenseType.Evaluation, end, days, false));
        }
        else {
            setLicenseStatus(new LicenseStatus(LicenseType.Expired));
        }
    }

    /**
     * Scans purchases in list order and returns at the first paid purchase that holds either SKU,
     * checking the permanent SKU first within one purchase. Unpaid purchases are skipped, and an
     * empty list or no match returns null, which makes applyLicenseResult fall back to trial
     * evaluation.
     */
    static LicenseStatus findLicense(List<Purchase> purchases) {

        for (Purchase purchase: purchases) {
            if (purchase.isPaid()) {
                if (purchase.getProducts().contains(permanentSku)) {
                    return new LicenseStatus(LicenseType.Permanent, null, null, false);
                }
                else if (purchase.getProducts().contains(subscriptionSku)) {
                    return new LicenseStatus(LicenseType.Subscription, null, null, purchase.isRenewing());
                }
            }
        }

        return null;
    }

    static int daysBetween(Date a, Date b) {
        return (int) DateUtils.daysBetween(a, b);
    }

    static Date addDays(Date from, int days) {
        return DateUtils.addDays(from, days);
    }

    @Override
    public void onRefresh() {
        Logger.d(TAG,"onLicenceRefreshRequested");
        refreshLicense();
    }

    public void addListener(LicenseStatusListener listener) {
        // The listener receives the current status at once, but only when listeners.addListener
        // returns true.
        if (listeners.addListener(listener)) {
            listener.onLicenseChanged(currentLicense);
        }
    }

    public void queryPurchases(final Activity activity, final ProductDetails details, final LicenseCheckCallback callback) {

        billingClient.connect(new BillingSession.ResultCallback<BillingSession>() {
            @Override
            public void onSuccess(final BillingSession session) {

                // The whole purchase history is applied before the client closes, so the license
                // can change even when the callback then reports unlicensed; that choice depends
                // only on whether this one purchase is paid.
                session.launchPurchaseFlow(activity, details.skuDetails, new BillingSession.ResultCallback<Purchase>() {

                    @Override
                    public void onSuccess(Purchase purchase) {
                        applyLicenseResult(session.getInventory()
                                .getHistory());

                        billingClient.close();
                        if (purchase.isPaid()) {
                            callback.onLicensed();
                        } else {
                            callback.onUnlicensed();
                        }
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        billingClient.close();
                        callback.onFailure(errorCode);
                    }
                });
            }

            @Override
            public void onError(ErrorCode errorCode) {
                billingClient.close();
                callback.onFailure(errorCode);
            }
        });
    }

    public void onStart() {
        storage.refreshLicense();
    }

    public void onStop() {
        storage.clearLicense();
    }

    void notifyListeners(LicenseStatus invalid) {
        for (LicenseStatusListener listener : listeners.getListeners()) {
            listener.onLicenseChanged(invalid);
        }
    }

    public LicenseStatus getLicense() {
        return currentLicense;
    }

    /**
     * True for a trial or unknown license while storage has not recorded the evaluation intro as shown.
     */
    public boolean isTrialPromptDue() {

        boolean licenseShouldBeRefreshed = EnumSet.of(LicenseType.Evaluation,
                LicenseType.NotKnownYet)
                .contains(currentLicense.getLicenseType());

        boolean licenseVerifiedRecently = storage.isRefreshPending();

        return licenseShouldBeRefreshed && !licenseVerifiedRecently;
    }

    /**
     * Whether the license can expire, was not verified recently and has few days remaining.
     */
    public boolean isRefreshDue() {

        boolean licenseShouldBeRefreshed = EnumSet.of(LicenseType.Evaluation,
                LicenseType.NotKnownYet)
                .contains(currentLicense.getLicenseType());

        boolean licenseVerifiedRecently = storage.isLicensed();

        // Null days remaining never counts as low; with 3 warning days, a count of 3 or fewer
        // qualifies.
        boolean daysRemainingLow = currentLicense.getDaysRemaining() != null && currentLicense.getDaysRemaining() <= policy.getWarningDays();

        return licenseShouldBeRefreshed &&  /* can expire */
                !licenseVerifiedRecently &&
                daysRemainingLow; /* soon */
    }

    void logRefreshFailure() {
        // The Exception is built only when Logger.e() returns true, and it carries the caller's
        // stack trace into the log.
        if (Logger.e()) {
            Logger.e(TAG, "onLicenseRefreshFailed: Attempt to refresh a license has failed, will retain current license: " + getLicense().getLicenseType(), new Exception());
        }
    }

    public void queryItems(final LicenseRefreshCallback callback) {

        billingClient.connect(new BillingSession.ResultCallback<BillingSession>() {
            @Override
            public void onError(ErrorCode errorCode) {
                // The finally closes the client even when the callback throws.
                try {
                    callback.onError(errorCode);
                } finally {
                    billingClient.close();
                }
            }

            @Override
            public void onSuccess(BillingSession session) {
                session.queryProductDetails(productDescriptors, new BillingSession.ResultCallback<List<SkuDetails>>() {

                    @Override
                    public void onSuccess(List<SkuDetails> skuDetails) {

                        try {
                            // Items keep the order the session returned; the finally closes the
                            // client even if mapping or the callback throws.
                            List<ProductDetails> items = new LinkedList<>();
                            ProductDetailsMapper mapper = new ProductDetailsMapper(context);
                            for (SkuDetails details : skuDetails) {
                                items.add(mapper.createDetails(details));
                            }
                            callback.onItemsLoaded(items);
                        } finally {
                            billingClient.close();
                        }
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        billingClient.close();
                        callback.onError(errorCode);
                    }
                });
            }
        });
    }

    public void refreshLicense() {

        Logger.d(TAG,"refreshLicense");
        billingClient.connect(new BillingSession.ResultCallback<BillingSession>() {
            @Override
            public void onSuccess(BillingSession session) {
                // The history is read from the session before the client is closed.
                PurchaseHistory history = session.getInventory().getHistory();
                billingClient.close();
                applyLicenseResult(history);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                billingClient.close();
                // A billing failure counts as an empty purchase history, so the status is taken
                // from the trial dates rather than kept as it was.
                applyLicenseResult(null);
            }
        });
    }

    public void refreshIfStale() {
        Logger.d(TAG,"refreshLicenseIfNotRefreshedRecently");
        // The decision is left to the refresher, which holds this manager as its RefreshCallback.
        refresher.refreshIfDue();
    }

    void applyLicenseResult(PurchaseHistory history) {

        // A null history is treated as an empty purchase list.
        LicenseStatus status = findLicense(history == null? Collections.emptyList() : history.getPurchases());

        if (status != null) {
            setLicenseStatus(status);
        } else {
            // Without a paid license the status is set later, inside evaluateTrial, once the time
            // provider delivers the date range.
            timeProvider.onStatusChanged((LicenseListener.DateRangeListener) (from, to) -> evaluateTrial(from, to));
        }
    }

    public void removeListener(LicenseStatusListener listener) {
        listeners.removeListener(listener);
    }

    LicenseStatus setLicenseStatus(LicenseStatus status) {

        Logger.d(TAG, "setLicenseStatus: " + status);

        // A null status or one failing the integrity check becomes Invalid, so what is stored and
        // broadcast is never null.
        if (status == null || !LicenseIntegrityChecker.verifyIntegrity(status)) {
            Logger.e(TAG, "setLicenseStatus: following license failed validation: " + status);
            status = new LicenseStatus(LicenseType.Invalid);
            Logger.w(TAG,"setLicenseStatus: setting license to: " + status);
        }

        // Logged on every call, changed or not; an Expired status gives the action name
        // license_expired.
        Analytics.logNamedEvent(EventType.has, EventAction.license_.name() + status.getLicenseType().name().toLowerCase());

        // Equality goes through LicenseStatus.equals, so an equal status triggers no save and no
        // notification.
        if (!Objects.equals(currentLicense, status) ) {
            currentLicense = status;
            storage.saveStatus(currentLicense);
            notifyListeners(currentLicense);
        }

        return currentLicense;
    }
}
