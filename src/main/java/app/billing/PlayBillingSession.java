package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billingclient.AcknowledgeParams;
import billingclient.ConnectionListener;
import billingclient.PurchasesUpdatedListener;
import billingclient.QueryPurchasesParams;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.domain.billing.CodeException;

import rx.RxChain;
import rx.RxChains;
import rx.RxSingle;
import rx.SingleEmitter;
import rx.SingleFactory;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import disposables.SubscriptionBag;
import store.BillingSession;
import store.PurchaseInventory;
import store.PurchaseOutcome;

public class PlayBillingSession implements BillingSession, PurchasesUpdatedListener {

    private static final String TAG = PlayBillingSession.class.getSimpleName();

    private final Context appContext;
    private final TextResourceProvider textProvider = new TextResourceProvider();
    private final LiveInventory inventory = new LiveInventory(PurchaseInventory.EMPTY);
    private final BillingClient billingClient;
    private final List<ResultCallback<BillingSession>> pendingCallbacks = new LinkedList<>();
    private final SubscriptionBag subscriptions = new SubscriptionBag();
    private PendingPurchase pendingPurchase = null;
    private ErrorCode lastResult;
    private int refCount;
    private boolean initialized = false;
    private boolean disposed = false;
    private final Handler handler = new Handler();

    public PlayBillingSession(Context context, ResultCallback<BillingSession> resultCallback) {
        Logger.i(TAG, "PlayLibBillingSession: Starting...");
        appContext = context.getApplicationContext();
        pendingCallbacks.add(resultCallback);
        refCount = 1;
        billingClient = BillingClient.f(appContext)
                .c(this)
                .b()
                .a();
        if (!billingClient.d()) {
            Logger.d(TAG, "PlayLibBillingSession: Start connection...");
            billingClient.i(connectionListener);
        }
    }

    public boolean isDisposedFlag() {
        return disposed;
    }

    boolean verifySignature(Purchase purchase) {
        return SignatureVerifier.verify(textProvider.loadText(), purchase.b(), purchase.g());
    }

    public boolean isInitialized() {
        return initialized;
    }

    private final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onBillingSetupFinished(BillingResult result) {
            logBillingResult("onBillingSetupFinished", result);
            ErrorCode errorCode = BillingResultMapper.fromResponseCode(result.b());
            // Setup only counts as done after the first purchase query completes, so waiting
            // acquirers see a filled inventory; a query error is delivered as the session error.
            if (errorCode.isSuccess()) {
                // Automatically query purchases during initialization
                queryPurchases(new ResultCallback<>() {
                    @Override
                    public void onError(ErrorCode error) {
                        deliverResult(null, error);
                    }

                    @Override
                    public void onSuccess(PurchaseInventory inventory) {
                        deliverResult(inventory, ErrorCode.OK);
                    }
                });
            } else {
                deliverResult(null, errorCode);
            }
        }

        private void reconnect() {
            if (!billingClient.d() && !isDisposedFlag()) {
                Logger.d(TAG, "onBillingServiceDisconnected: Start connection...");
                billingClient.i(this);
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            Logger.d(TAG, "onBillingServiceDisconnected");
            // Reconnect is retried after 10 seconds on the main looper; reconnect itself skips the
            // attempt if the client is already ready or the session was disposed meanwhile.
            new Handler(Looper.getMainLooper()).postDelayed(() -> reconnect(), TimeUnit.SECONDS.toMillis(10));
        }
    };

    private static final class PendingPurchase {
        private final String product;
        private final ResultCallback<PurchaseOutcome> purchaseCallback;

        public PendingPurchase(String product, ResultCallback<PurchaseOutcome> purchaseCallback) {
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

        public ResultCallback<PurchaseOutcome> getCallback() {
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
        // Returns BILLING_UNAVAILABLE straight away, without querying, when the feature check does
        // not report OK.
        if (billingClient.c("fff").b() != BillingClient.BillingResponseCode.OK) {
            resultCallback.onError(ErrorCode.BILLING_UNAVAILABLE);
        } else {
            // Products are grouped by product type so each query carries a single type; empty
            // groups are skipped.
            Map<?, List<ProductKinds>> groupedSkus = kindsList.stream().collect(Collectors.groupingBy(ProductKinds::getProductType));
            this.subscriptions.add(RxChains.fromIterable(groupedSkus.entrySet())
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

    private RxSingle<List<?>> queryProductDetailsRx(List<ProductKinds> skuKinds) {
        QueryProductDetailsParams detailsParams = QueryProductDetailsParams.a()
                .b(skuKinds.stream().map(PlayBillingSession::toProductParams).collect(Collectors.toList()))
                .a();
        return SingleFactory.create(em -> queryProductDetailsAsync(detailsParams, em));
    }

    private static QueryProductDetailsParams.Product toProductParams(ProductKinds kindsList) {
        return QueryProductDetailsParams.Product.a()
                .b(kindsList.getProductId())
                .c(ProductTypeMapper.toSkuType(kindsList.getProductType()))
                .a();
    }

    private void queryProductDetailsAsync(QueryProductDetailsParams pr, SingleEmitter<List<?>> flowable) {
        billingClient.g(pr,
                (r, list) -> onProductDetailsResult(flowable, r, list));
    }

    private void onProductDetailsResult(SingleEmitter<List<?>> flowable, BillingResult result, List<?> productDetailsList) {
        logBillingResult("queryProductDetails", result);
        // Results are re-posted through the handler so downstream subscribers and callbacks run on
        // the thread that created this session, not the billing client's callback thread.
        handler.post(() -> {
            if (result.b() == BillingClient.BillingResponseCode.OK) {
                flowable.onSuccess(productDetailsList);
            } else {
                flowable.onError(new CodeException(BillingResultMapper.fromResponseCode(result.b())));
            }
        });
    }

    private static RxChain<?> toProductDetailsSingle(List<?> details) {
        return RxChains.fromIterable(details);
    }

    private static void deliverProductDetails(ResultCallback<List<SkuDetails>> resultCallback, List<?> res) {
        resultCallback.onSuccess(PlayProductMapper.toPlayProductList(res));
    }

    /**
     * CodeException keeps the billing error code; any other failure becomes RESULT_ERROR.
     */
    private static void deliverProductDetailsError(ResultCallback<List<SkuDetails>> resultCallback, Throwable error) {
        if (error instanceof CodeException) {
            resultCallback.onError(((CodeException) error).code);
        } else {
            resultCallback.onError(ErrorCode.RESULT_ERROR);
        }
    }

    private void logBillingResult(String tag, BillingResult result) {
        // Non-OK results are logged at warning level; the message is built only when that level is
        // enabled.
        Logger loggger = result.b() == BillingClient.BillingResponseCode.OK ? Logger.DEBUG : Logger.WARNING;
        if (Logger.isLogged(loggger)) {
            String msg = tag + " result: " + BillingResultMapper.fromResponseCode(result.b()) + " (" + result.b() + ")" + " " + result.a();
            Logger.log(loggger, TAG, msg);
        }
    }

    private void queryPurchases(ResultCallback<PurchaseInventory> resultCallback) {
        Logger.d(TAG, "queryPurchases");
        this.subscriptions.add(
                RxChains.fromArray(new String[]{"subs", "inapp"})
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

    private RxSingle<List<Purchase>> queryPurchasesRx(String type) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(type)
                .build();
        return SingleFactory.create(em -> queryPurchasesAsync(params, em));
    }

    private void queryPurchasesAsync(QueryPurchasesParams pr, SingleEmitter<List<Purchase>> flowable) {
        billingClient.h(pr,
                (r, list) -> onPurchasesResult(flowable, r, list));
    }

    private void onPurchasesResult(SingleEmitter<List<Purchase>> flowable, BillingResult result, List<Purchase> purchases) {
        logBillingResult("queryPurchases", result);
        handler.post(() -> {
            if (result.b() == BillingClient.BillingResponseCode.OK) {
                flowable.onSuccess(purchases);
            } else {
                flowable.onError(new CodeException(BillingResultMapper.fromResponseCode(result.b())));
            }
        });
    }

    private static RxChain<Purchase> toPurchaseSingle(List<Purchase> purchases) {
        return RxChains.fromIterable(purchases);
    }

    private boolean isValidPurchase(Purchase item) {
        if (verifySignature(item)) {
            return true;
        }
        Logger.e(TAG, "queryPurchases: Signature invalid, skipping purchase with token: " + item.f());
        return false;
    }

    private void acknowledgeIfNeeded(Purchase purchase) {
        // Only purchases in state 1 that are not yet acknowledged are acknowledged, so repeated
        // queries do not re-acknowledge.
        if (purchase.d() == 1 && !purchase.h()) {
            acknowledgePurchase(purchase.f());
        }
    }

    private static PlayPurchase toPurchaseItem(Purchase item) {
        return new PlayPurchase(item);
    }

    private static void deliverPurchases(ResultCallback<PurchaseInventory> resultCallback, List<PlayPurchase> items) {
        resultCallback.onSuccess(new PurchaseIndex(items));
    }

    private static void deliverPurchasesError(ResultCallback<PurchaseInventory> resultCallback, Throwable error) {
        if (error instanceof CodeException) {
            resultCallback.onError(((CodeException) error).code);
        } else {
            resultCallback.onError(ErrorCode.RESULT_ERROR);
        }
    }

    private void acknowledgePurchase(String purchaseToken) {
        Logger.d(TAG, "acknowledgePurchase");
        AcknowledgeParams params = AcknowledgeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        PlayBillingSession self = this;
        billingClient.a(params, ar -> self.onAcknowledged(ar));
    }

    private void onAcknowledged(BillingResult result) {
        logBillingResult("acknowledgePurchase", result);
        // nothing to do
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        logBillingResult("onPurchasesUpdated", result);
        ErrorCode errorCode = BillingResultMapper.fromBillingResult(result);

        // On success the update's own purchase list is not used; the full inventory is re-queried
        // so it goes through signature checks and acknowledgement like at startup.
        if (errorCode.isSuccess()) {
            queryPurchases(new ResultCallback<PurchaseInventory>() {
                @Override
                public void onSuccess(PurchaseInventory inv) {
                    Logger.d(TAG, "onPurchasesUpdated: queryPurchases succeeded, inventory size: " + inv.getPurchases().size());
                    inventory.update(inv);
                    if (pendingPurchase != null) {
                        // The pending purchase is matched by product id; if the refreshed
                        // inventory lacks it, the flow is failed with RESULT_ERROR.
                        PurchaseOutcome outcome = inv.findPurchase(pendingPurchase.getProductId());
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
                    // A failed refresh empties the live inventory instead of keeping stale
                    // purchases.
                    inventory.update(PurchaseInventory.EMPTY);
                    failPendingPurchase(err);
                }
            });
        } else {
            failPendingPurchase(errorCode);
        }
    }

    @Override
    public LiveInventory getInventory() {
        return inventory;
    }

    @Override
    public boolean release() {
        // Reference counted: each acquire adds one and the session is torn down only when the
        // count reaches zero; the count is clamped so an extra release cannot drive it negative.
        if (--refCount <= 0) {
            refCount = 0;
            initialized = false;
            disposed = true;
            // Waiting acquirers are dropped without a callback; after this, acquire does nothing
            // because disposed is set.
            pendingCallbacks.clear();
            inventory.clear();
            subscriptions.dispose();
            if (billingClient.d()) {
                billingClient.b();
            }
            // Runs after teardown so a purchase flow left open when the last holder releases still
            // gets exactly one error callback instead of none.
            failPendingPurchase(ErrorCode.USER_CANCELED);
            Logger.i(TAG, "Disposed");
            return true;
        }
        return false;
    }

    @Override
    public void acquire(ResultCallback<BillingSession> resultCallback) {
        // A disposed session ignores acquire entirely, so the callback is never invoked and the
        // count is not raised.
        if (!isDisposedFlag()) {
            ++refCount;
            if (isInitialized()) {
                // Once setup has finished, late acquirers get the stored outcome immediately
                // instead of waiting; lastResult is set before initialized becomes true in
                // deliverResult.
                if (lastResult.isSuccess()) {
                    resultCallback.onSuccess(this);
                } else {
                    resultCallback.onError(lastResult);
                }
            } else {
                // The same callback is queued only once, though the reference count is still
                // raised for every call.
                if (!pendingCallbacks.contains(resultCallback)) {
                    pendingCallbacks.add(resultCallback);
                }
            }
        }
    }

    @Override
    public void launchPurchaseFlow(Activity activity, SkuDetails skuDetails, ResultCallback<PurchaseOutcome> resultCallback) {
        Logger.d(TAG, "startPurchaseFlow");
        try {
            // Fail pending purchase whenever starting a new one
            failPendingPurchase(ErrorCode.USER_CANCELED);

            PlayProduct product = (PlayProduct) skuDetails;
            BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.a()
                    .c(product.getBillingObject());
            if (product.getOfferToken() != null) {
                productParamsBuilder.b(product.getOfferToken());
            }
            BillingFlowParams.ProductDetailsParams productDetailsParams = productParamsBuilder.a();
            com.android.billingclient.api.BillingFlowParams billingFlowParams = com.android.billingclient.api.BillingFlowParams.a()
                    .b(false)
                    .c(Collections.singletonList(productDetailsParams))
                    .a();

            BillingResult result = billingClient.e(activity, billingFlowParams);
            logBillingResult("startPurchaseFlow", result);
            ErrorCode errorCode = BillingResultMapper.fromBillingResult(result);
            // The pending purchase is recorded only when the flow launched; its result arrives
            // later through onPurchasesUpdated.
            if (errorCode.isSuccess()) {
                pendingPurchase = new PendingPurchase(skuDetails.getProductId(), resultCallback);
            } else {
                resultCallback.onError(errorCode);
            }
        } catch (Throwable t) {
            Logger.e(TAG, "Failed to start purchase flow", t);
            resultCallback.onError(ErrorCode.DEVELOPER_ERROR);
        }
    }

    private void failPendingPurchase(ErrorCode errorCode) {
        if (pendingPurchase != null) {
            ResultCallback<PurchaseOutcome> pj = pendingPurchase.getCallback();
            // The callback is read and the field cleared before calling it, so a callback that
            // starts a new purchase flow sets a fresh pendingPurchase that is not wiped out
            // afterwards.
            pendingPurchase = null;
            pj.onError(errorCode);
        }
    }

    private void succeedPendingPurchase(PurchaseOutcome outcomeItem) {
        if (pendingPurchase != null) {
            // Cleared before notifying for the same reason as in failPendingPurchase: a callback
            // may start another purchase and install a new pending purchase.
            ResultCallback<PurchaseOutcome> pj = pendingPurchase.getCallback();
            pendingPurchase = null;
            pj.onSuccess(outcomeItem);
        }
    }

    /**
     * Marks the session initialized even on failure, so later acquire calls replay this error
     * rather than queueing forever. A null inventory means failure; the live inventory then falls
     * back to EMPTY.
     */
    void deliverResult(PurchaseInventory inv, ErrorCode errorCode) {
        initialized = true;
        lastResult = errorCode;
        inventory.update(inv != null ? inv : PurchaseInventory.EMPTY);
        pendingCallbacks.forEach(cb -> {
            if (inv != null) {
                cb.onSuccess(this);
            } else {
                cb.onError(errorCode);
            }
        });
        // Cleared after notifying so each queued callback is called once; acquire calls arriving
        // after this are answered directly from lastResult.
        pendingCallbacks.clear();
    }

}
