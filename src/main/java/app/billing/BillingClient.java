/*
 * Entry point to billing: connect delivers a session through a callback, and close ends that
 * caller's hold.
 */
package app.billing;

/**
 * Hands out a connected billing session; each connect is paired with a close.
 */
public interface BillingClient {

    void connect(BillingSession.ResultCallback<BillingSession> callback);

    void close();
}
