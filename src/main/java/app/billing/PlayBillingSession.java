/*
 * Connects to Google Play Billing through a BillingClient and exposes it as a reference-counted
 * BillingSession. The constructor starts the connection. When setup finishes, purchases of both
 * product types are queried, checked by signature and acknowledged if needed, and the outcome goes
 * to every callback queued before initialization. Product-detail and purchase queries are wrapped
 * in RxJava Singles whose results are re-posted through a Handler, and their subscriptions share
 * one CompositeDisposable that release() disposes. A launched purchase flow records one
 * PendingPurchase. onPurchasesUpdated settles it after a fresh purchase query; starting another
 * flow or releasing the session fails it.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.domain.billing.CodeException;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;


/**
 * Implements PurchasesUpdatedListener itself, so the BillingClient built in the constructor
 * reports purchase-flow outcomes to onPurchasesUpdated.
 */
public class PlayBillingSession implements BillingSession, PurchasesUpdatedListener {

    private static final String TAG = PlayBillingSession.class.getSimpleName();

    private final Context appContext;
    /**
     * Supplies the text that verifySignature passes to SignatureVerifier along with each
     * purchase's JSON and signature.
     */
    private final TextResourceProvider textProvider = new TextResourceProvider();
    /**
     * Starts as PurchaseHistory.EMPTY. deliverResult and onPurchasesUpdated replace its contents,
     * and release clears it.
     */
    private final LiveInventory inventory = new LiveInventory(PurchaseHistory.EMPTY);
    private final BillingClient billingClient;
    /**
     * Callbacks waiting for initialization. The constructor adds the first one and acquire adds
     * others without duplicates. deliverResult answers and empties the list, and release drops it
     * unanswered.
     */
    private final List<ResultCallback<BillingSession>> pendingCallbacks = new LinkedList<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Holds at most one purchase flow at a time, because launching a new flow first fails the
     * previous one with USER_CANCELED.
     */
    private PendingPurchase pendingPurchase = null;
    /**
     * Stays null until deliverResult runs. acquire reads it only once initialized is true.
     */
    private ErrorCode lastResult;
    /**
     * Starts at 1 for the constructor's caller. Each acquire adds one, each release removes one,
     * and teardown happens when it reaches zero.
     */
    private int refCount;
    private boolean initialized = false;
    private boolean disposed = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the session. Query
     * results are posted through it, so Rx emissions and the callbacks they trigger run on that
     * thread.
     */
    private final Handler handler = new Handler();

    /**
     * The given callback is answered only after setup and the initial purchase query finish, or
     * with the setup error if setup fails.
     */
    public PlayBillingSession(Context context, ResultCallback<BillingSession> resultCallback) {
        Logger.i(TAG, "PlayLibBillingSession: Starting...");
        appContext = context.getApplicationContext();
        pendingCallbacks.add(resultCallback);
        refCount = 1;
        billingClient = BillingClient.newBuilder(appContext)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        if (!billingClient.isReady()) {
            Logger.d(TAG, "PlayLibBillingSession: Start connection...");
            billingClient.startConnection(connectionListener);
        }
    }

    /**
     * Becomes true on the final release. It stops further reconnect attempts and makes acquire a
     * no-op.
     */
    public boolean isDisposedFlag() {
        return disposed;
    }

    /**
     * A false result makes isValidPurchase drop the purchase from every purchase query.
     */
    boolean verifySignature(Purchase purchase) {
        return SignatureVerifier.verify(textProvider.loadText(), purchase.getOriginalJson(), purchase.getSignature());
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor passes it to startConnection.
     */
    private final BillingClientStateListener connectionListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult result) {
            logBillingResult("onBillingSetupFinished", result);
            ErrorCode errorCode = BillingResultMapper.fromResponseCode(result.getResponseCode());
            // On a successful connection the session is marked initialized only after purchases
            // are loaded, so waiting callbacks see a populated inventory.
            if (errorCode.isSuccess()) {
                // Automatically query purchases during initialization
                queryPurchases(new ResultCallback<>() {
                    @Override
                    public void onError(ErrorCode error) {
                        // A failed initial purchase query fails initialization as a whole: waiting
                        // callbacks receive the query's error and the inventory becomes empty.
                        deliverResult(null, error);
                    }

                    @Override
                    public void onSuccess(PurchaseHistory inventory) {
                        deliverResult(inventory, ErrorCode.OK);
                    }
                });
            } else {
                deliverResult(null, errorCode);
            }
        }

        // Skips the retry if the client is ready again or the session was released. Passing this
        // listener again means a successful retry re-queries purchases and calls deliverResult
        // again.
        private void reconnect() {
            if (!billingClient.isReady() && !isDisposedFlag()) {
                Logger.d(TAG, "onBillingServiceDisconnected: Start connection...");
                billingClient.startConnection(this);
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            Logger.d(TAG, "onBillingServiceDisconnected");
            // Each disconnect schedules one retry ten seconds later on the main looper,
            // independent of the handler field's thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> reconnect(), TimeUnit.SECONDS.toMillis(10));
        }
    };

    /**
     * Pairs the product id of a launched flow with the caller's callback, and rejects null for
     * either. equals and hashCode compare both fields.
     */
    private static final class PendingPurchase {
        private final String product;
        private final ResultCallback<app.billing.Purchase> purchaseCallback;

        public PendingPurchase(String product, ResultCallback<app.billing.Purchase> purchaseCallback) {
            if (product == null) {
                throw new NullPointerException("product is marked non-null but is null");
            } else if (purchaseCallback == null) {
                throw new NullPointerException("purchaseCallback is marked non-null but is null");
            } else {
                this.product = product;
                this.purchaseCallback = purchaseCallback;
            }
        }

        public String getProductId() {
            return this.product;
        }

        public ResultCallback<app.billing.Purchase> getCallback() {
            return this.purchaseCallback;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof PendingPurchase)) {
                return false;
            } else {
                PendingPurchase other = (PendingPurchase) o;
                Object this$product = this.getProductId();
                Object other$product = other.getProductId();
                if (this$product == null) {
                    if (other$product != null) {
                        return false;
                    }
                } else if (!this$product.equals(other$product)) {
                    return false;
                }

                Object this$purchaseCallback = this.getCallback();
                Object other$purchaseCallback = other.getCallback();
                if (this$purchaseCallback == null) {
                    if (other$purchaseCallback != null) {
                        return false;
                    }
                } else if (!this$purchaseCallback.equals(other$purchaseCallback)) {
                    return false;
                }

                return true;
            }
        }

        public int hashCode() {
            int result = 1;
            Object $product = this.getProductId();
            // Starting from 1, each field is folded in with multiplier 59, using 43 for null. With
            // both fields present the result is (59 + product hash) * 59 + callback hash.
            result = result * 59 + ($product == null ? 43 : $product.hashCode());
            Object $purchaseCallback = this.getCallback();
            result = result * 59 + ($purchaseCallback == null ? 43 : $purchaseCallback.hashCode());
            return result;
        }

        public String toString() {
            return "PlayBillingSession.PendingPurchase(product=" + this.getProductId() + ", purchaseCallback=" + this.getCallback() + ")";
        }
    }

    @Override
    public void queryProductDetails(List<ProductKinds> kindsList, ResultCallback<List<SkuDetails>> resultCallback) {
        Logger.d(TAG, "queryProductDetails");
        // If the client reports the feature named by this string as unsupported, the callback
        // fails at once with BILLING_UNAVAILABLE and no query is sent.
        if (billingClient.isFeatureSupported("fff").getResponseCode() != BillingClient.BillingResponseCode.OK) {
            resultCallback.onError(ErrorCode.BILLING_UNAVAILABLE);
        } else {
            // Grouping by product type makes each request carry a single type. For example, two
            // subscription products and one in-app product produce two requests.
            Map<?, List<ProductKinds>> groupedSkus = kindsList.stream().collect(Collectors.groupingBy(ProductKinds::getProductType));
            // concatMapSingle runs the groups one after another, and their details are flattened
            // into one list. An error in any group ends the chain and reports only that error,
            // with no partial list. Keeping the subscription lets release cancel it.
            this.subscriptions.add(Observable.fromIterable(groupedSkus.entrySet())
                    .map(PlayBillingSession::entryValue)
                    .filter(PlayBillingSession::isNonEmpty)
                    .concatMapSingle(this::queryProductDetailsRx)
                    .concatMap(PlayBillingSession::toProductDetailsSingle)
                    .toList()
                    .subscribe(
                            detailsList -> deliverProductDetails(resultCallback, detailsList),
                            error -> deliverProductDetailsError(resultCallback, error)
                    )
            );
        }
    }

    private static List<ProductKinds> entryValue(Map.Entry<?, List<ProductKinds>> entry) {
        return entry.getValue();
    }

    private static boolean isNonEmpty(List<ProductKinds> skuKinds) {
        return skuKinds.size() > 0;
    }

    /**
     * Single.create defers the request until subscription, so each group's query starts only after
     * the previous group's Single completes.
     */
    private Single<List<ProductDetails>> queryProductDetailsRx(List<ProductKinds> skuKinds) {
        QueryProductDetailsParams detailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(skuKinds.stream().map(PlayBillingSession::toProductParams).collect(Collectors.toList()))
                .build();
        return Single.create(em -> queryProductDetailsAsync(detailsParams, em));
    }

    /**
     * ProductTypeMapper converts the app's product type into the type value the Play request
     * expects.
     */
    private static QueryProductDetailsParams.Product toProductParams(ProductKinds kindsList) {
        return QueryProductDetailsParams.Product.newBuilder()
                .setProductId(kindsList.getProductId())
                .setProductType(ProductTypeMapper.toSkuType(kindsList.getProductType()))
                .build();
    }

    private void queryProductDetailsAsync(QueryProductDetailsParams pr, SingleEmitter<List<ProductDetails>> flowable) {
        billingClient.queryProductDetailsAsync(pr,
                (r, list) -> onProductDetailsResult(flowable, r, list));
    }

    /**
     * Posting moves the emission onto the handler's thread. A non-OK code becomes a CodeException
     * carrying the mapped ErrorCode, which deliverProductDetailsError unwraps.
     */
    private void onProductDetailsResult(SingleEmitter<List<ProductDetails>> flowable, BillingResult result, List<ProductDetails> productDetailsList) {
        logBillingResult("queryProductDetails", result);
        handler.post(() -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                flowable.onSuccess(productDetailsList);
            } else {
                flowable.onError(new CodeException(BillingResultMapper.fromResponseCode(result.getResponseCode())));
            }
        });
    }

    private static Observable<ProductDetails> toProductDetailsSingle(List<ProductDetails> details) {
        return Observable.fromIterable(details);
    }

    private static void deliverProductDetails(ResultCallback<List<SkuDetails>> resultCallback, List<ProductDetails> res) {
        resultCallback.onSuccess(PlayProductMapper.toPlayProductList(res));
    }

    /**
     * A CodeException is reported with the ErrorCode it carries. Any other throwable, such as one
     * raised while mapping, becomes RESULT_ERROR.
     */
    private static void deliverProductDetailsError(ResultCallback<List<SkuDetails>> resultCallback, Throwable error) {
        if (error instanceof CodeException) {
            resultCallback.onError(((CodeException) error).cause);
        } else {
            resultCallback.onError(ErrorCode.RESULT_ERROR);
        }
    }

    /**
     * OK results log at debug level and all others at warning. The message is built only when that
     * level is enabled, as tag, mapped code, raw code in parentheses, then the debug message.
     */
    private void logBillingResult(String tag, BillingResult result) {
        Logger loggger = result.getResponseCode() == BillingClient.BillingResponseCode.OK ? Logger.DEBUG : Logger.WARNING;
        if (Logger.isLogged(loggger)) {
            String msg = tag + " result: " + BillingResultMapper.fromResponseCode(result.getResponseCode()) + " (" + result.getResponseCode() + ")" + " " + result.getDebugMessage();
            Logger.log(loggger, TAG, msg);
        }
    }

    private void queryPurchases(ResultCallback<PurchaseHistory> resultCallback) {
        Logger.d(TAG, "queryPurchases");
        // flatMapSingle runs the "subs" and "inapp" queries concurrently and merges their
        // purchases in completion order. A failure of either type fails the whole query. Otherwise
        // one PurchaseIndex of verified PlayPurchase items is delivered.
        this.subscriptions.add(
                Observable.fromArray(new String[]{"subs", "inapp"})
                        .flatMapSingle(this::queryPurchasesRx)
                        .flatMap(PlayBillingSession::toPurchaseSingle)
                        .filter(this::isValidPurchase)
                        .doOnNext(this::acknowledgeIfNeeded)
                        .map(PlayBillingSession::toPurchaseItem)
                        .toList()
                        .subscribe(
                                purchases -> deliverPurchases(resultCallback, purchases),
                                error -> deliverPurchasesError(resultCallback, error)
                        )
        );
    }

    private Single<List<Purchase>> queryPurchasesRx(String type) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(type)
                .build();
        return Single.create(em -> queryPurchasesAsync(params, em));
    }

    private void queryPurchasesAsync(QueryPurchasesParams pr, SingleEmitter<List<Purchase>> flowable) {
        billingClient.queryPurchasesAsync(pr,
                (r, list) -> onPurchasesResult(flowable, r, list));
    }

    private void onPurchasesResult(SingleEmitter<List<Purchase>> flowable, BillingResult result, List<Purchase> purchases) {
        logBillingResult("queryPurchases", result);
        handler.post(() -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                flowable.onSuccess(purchases);
            } else {
                flowable.onError(new CodeException(BillingResultMapper.fromResponseCode(result.getResponseCode())));
            }
        });
    }

    private static Observable<Purchase> toPurchaseSingle(List<Purchase> purchases) {
        return Observable.fromIterable(purchases);
    }

    /**
     * A purchase with a bad signature is logged with its token and dropped. It therefore never
     * reaches the inventory and cannot settle a pending purchase.
     */
    private boolean isValidPurchase(Purchase item) {
        if (verifySignature(item)) {
            return true;
        }
        Logger.e(TAG, "queryPurchases: Signature invalid, skipping purchase with token: " + item.getPurchaseToken());
        return false;
    }

    /**
     * Runs as a side effect on each verified purchase before mapping. Only purchases whose state
     * equals 1 and that are not yet acknowledged are sent, and the same purchase is sent again by
     * later queries while it stays unacknowledged.
     */
    private void acknowledgeIfNeeded(Purchase purchase) {
        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            acknowledgePurchase(purchase.getPurchaseToken());
        }
    }

    private static PlayPurchase toPurchaseItem(Purchase item) {
        return new PlayPurchase(item);
    }

    private static void deliverPurchases(ResultCallback<PurchaseHistory> resultCallback, List<PlayPurchase> items) {
        resultCallback.onSuccess(new PurchaseIndex(items));
    }

    private static void deliverPurchasesError(ResultCallback<PurchaseHistory> resultCallback, Throwable error) {
        if (error instanceof CodeException) {
            resultCallback.onError(((CodeException) error).cause);
        } else {
            resultCallback.onError(ErrorCode.RESULT_ERROR);
        }
    }

    private void acknowledgePurchase(String purchaseToken) {
        Logger.d(TAG, "acknowledgePurchase");
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        // The acknowledgement is not awaited: the purchase list is delivered whether or not it
        // succeeds.
        PlayBillingSession self = this;
        billingClient.acknowledgePurchase(params, ar -> self.onAcknowledged(ar));
    }

    private void onAcknowledged(BillingResult result) {
        // The acknowledgement result is only logged. A failure changes no state and is not
        // reported to any callback.
        logBillingResult("acknowledgePurchase", result);
        // nothing to do
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        logBillingResult("onPurchasesUpdated", result);
        ErrorCode errorCode = BillingResultMapper.fromBillingResult(result);

        if (errorCode.isSuccess()) {
            queryPurchases(new ResultCallback<PurchaseHistory>() {
                @Override
                public void onSuccess(PurchaseHistory inv) {
                    Logger.d(TAG, "onPurchasesUpdated: queryPurchases succeeded, inventory size: " + inv.getPurchases().size());
                    inventory.update(inv);
                    // Without a launched flow, such as an update from a purchase made elsewhere,
                    // only the inventory changes. Otherwise the pending product id is looked up in
                    // the fresh results.
                    if (pendingPurchase != null) {
                        app.billing.Purchase outcome = inv.getPurchase(pendingPurchase.getProductId());
                        if (outcome != null) {
                            succeedPendingPurchase(outcome);
                        } else {
                            // No matching purchase found in the inventory
                            failPendingPurchase(ErrorCode.RESULT_ERROR);
                        }
                    }
                }

                @Override
                public void onError(ErrorCode err) {
                    Logger.w(TAG, "onPurchasesUpdated: queryPurchases failed with code: " + err);
                    // On a query error the inventory is emptied rather than left stale, and any
                    // pending purchase fails with the query's code.
                    inventory.update(PurchaseHistory.EMPTY);
                    failPendingPurchase(err);
                }
            });
        } else {
            // A non-success update leaves the inventory unchanged and fails the pending purchase
            // with the code mapped from the result.
            failPendingPurchase(errorCode);
        }
    }

    @Override
    public LiveInventory getInventory() {
        return inventory;
    }

    @Override
    public boolean release() {
        // Only the call that brings the count to zero or below tears the session down and returns
        // true. Later calls find it at zero, reset it to zero and run the same teardown again.
        if (--refCount <= 0) {
            refCount = 0;
            initialized = false;
            disposed = true;
            pendingCallbacks.clear();
            inventory.clear();
            // Disposing cancels in-flight queries, so their Rx callbacks do not run after release.
            // Failing the pending purchase gives a waiting purchaser USER_CANCELED.
            subscriptions.dispose();
            if (billingClient.isReady()) {
                billingClient.endConnection();
            }
            failPendingPurchase(ErrorCode.USER_CANCELED);
            Logger.i(TAG, "Disposed");
            return true;
        }
        return false;
    }

    @Override
    public void acquire(ResultCallback<BillingSession> resultCallback) {
        // After disposal this does nothing, so the callback is never called.
        if (!isDisposedFlag()) {
            ++refCount;
            // Once initialized it answers at once from lastResult. Before that it queues the
            // callback, skipping one already queued by equals, yet the count still grows.
            if (isInitialized()) {
                if (lastResult.isSuccess()) {
                    resultCallback.onSuccess(this);
                } else {
                    resultCallback.onError(lastResult);
                }
            } else {
                if (!pendingCallbacks.contains(resultCallback)) {
                    pendingCallbacks.add(resultCallback);
                }
            }
        }
    }

    @Override
    public void launchPurchaseFlow(Activity activity, SkuDetails skuDetails, ResultCallback<app.billing.Purchase> resultCallback) {
        Logger.d(TAG, "startPurchaseFlow");
        try {
            // Fail pending purchase whenever starting a new one
            failPendingPurchase(ErrorCode.USER_CANCELED);

            // Any SkuDetails that is not a PlayProduct throws ClassCastException here, which the
            // catch below reports as DEVELOPER_ERROR.
            PlayProduct product = (PlayProduct) skuDetails;
            BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product.getBillingObject());
            // The offer token is set only when the product carries one.
            if (product.getOfferToken() != null) {
                productParamsBuilder.setOfferToken(product.getOfferToken());
            }
            BillingFlowParams.ProductDetailsParams productDetailsParams = productParamsBuilder.build();
            com.android.billingclient.api.BillingFlowParams billingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                    .setIsOfferPersonalized(false)
                    .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                    .build();

            BillingResult result = billingClient.launchBillingFlow(activity, billingFlowParams);
            logBillingResult("startPurchaseFlow", result);
            ErrorCode errorCode = BillingResultMapper.fromBillingResult(result);
            // Success means only that the flow was launched. The outcome arrives later through
            // onPurchasesUpdated, so the callback is stored instead of being called.
            if (errorCode.isSuccess()) {
                pendingPurchase = new PendingPurchase(skuDetails.getSku(), resultCallback);
            } else {
                resultCallback.onError(errorCode);
            }
        } catch (Throwable t) {
            Logger.e(TAG, "Failed to start purchase flow", t);
            resultCallback.onError(ErrorCode.DEVELOPER_ERROR);
        }
    }

    /**
     * The field is cleared before the callback runs, so a callback that starts a new flow keeps
     * its new PendingPurchase, and the old callback cannot be answered twice.
     */
    private void failPendingPurchase(ErrorCode errorCode) {
        if (pendingPurchase != null) {
            ResultCallback<app.billing.Purchase> pj = pendingPurchase.getCallback();
            pendingPurchase = null;
            pj.onError(errorCode);
        }
    }

    private void succeedPendingPurchase(app.billing.Purchase outcomeItem) {
        if (pendingPurchase != null) {
            ResultCallback<app.billing.Purchase> pj = pendingPurchase.getCallback();
            pendingPurchase = null;
            pj.onSuccess(outcomeItem);
        }
    }

    /**
     * Runs on every completed setup, including reconnects, when pendingCallbacks may already be
     * empty. A null history means failure. initialized becomes true even on failure, so later
     * acquire calls get that error immediately.
     */
    void deliverResult(PurchaseHistory inv, ErrorCode errorCode) {
        initialized = true;
        lastResult = errorCode;
        inventory.update(inv != null ? inv : PurchaseHistory.EMPTY);
        pendingCallbacks.forEach(cb -> {
            if (inv != null) {
                cb.onSuccess(this);
            } else {
                cb.onError(errorCode);
            }
        });
        pendingCallbacks.clear();
    }

}
