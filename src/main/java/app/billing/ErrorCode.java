/*
 * Store-independent billing outcomes, of which only OK counts as success.
 */
package app.billing;

/**
 * Outcome of a billing call, independent of the store library's response codes.
 */
public enum ErrorCode {
    OK,
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    DEVELOPER_ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED,
    USER_CANCELED,
    RESULT_ERROR;

    public boolean isSuccess() {
        // Every other constant, including USER_CANCELED and ITEM_ALREADY_OWNED, is a failure here.
        return this == OK;
    }
}
