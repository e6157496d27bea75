/*
 * Translates Play billing response codes into the app's ErrorCode values; fromBillingResult reads
 * the code from a BillingResult and delegates to fromResponseCode.
 */
package app.billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;


public class BillingResultMapper {

    public static ErrorCode fromResponseCode(int responseCode) {
        return switch (responseCode) {
            case BillingResponseCode.OK -> ErrorCode.OK;
            case BillingResponseCode.SERVICE_UNAVAILABLE -> ErrorCode.SERVICE_UNAVAILABLE;
            case BillingResponseCode.BILLING_UNAVAILABLE -> ErrorCode.BILLING_UNAVAILABLE;
            case BillingResponseCode.ITEM_UNAVAILABLE -> ErrorCode.ITEM_UNAVAILABLE;
            case BillingResponseCode.DEVELOPER_ERROR -> ErrorCode.DEVELOPER_ERROR;
            case BillingResponseCode.ITEM_ALREADY_OWNED -> ErrorCode.ITEM_ALREADY_OWNED;
            case BillingResponseCode.ITEM_NOT_OWNED -> ErrorCode.ITEM_NOT_OWNED;
            case BillingResponseCode.USER_CANCELED -> ErrorCode.USER_CANCELED;
            // Any code not listed here, such as ERROR or FEATURE_NOT_SUPPORTED, maps to
            // RESULT_ERROR rather than throwing, so callers always get a value.
            default -> ErrorCode.RESULT_ERROR;
        };
    }

    public static ErrorCode fromBillingResult(BillingResult billingResult) {
        return fromResponseCode(billingResult.getResponseCode());
    }

}
