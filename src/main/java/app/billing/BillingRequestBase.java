/*
 * Reference-shares one BillingSession among callers. The first connect creates it and later
 * connects acquire it. Each close releases one hold and drops the session when the last holder
 * leaves, so the next connect creates a fresh one.
 */
package app.billing;

/**
 * Shares one session between the callers that are connected: the first connect creates it,
 * later ones acquire it, and each close releases one hold.
 */
public abstract class BillingRequestBase implements BillingClient {

    private BillingSession session;

    protected abstract BillingSession createSession(BillingSession.ResultCallback<BillingSession> billingListener);

    @Override
    public void connect(BillingSession.ResultCallback<BillingSession> callback) {
        if (session == null) {
            // The creating caller's callback goes to the new session, so it too is told when the
            // session is ready.
            session = createSession(callback);
        } else {
            session.acquire(callback);
        }
    }

    @Override
    public void close() {
        // A close with no live session does nothing.
        if (session != null && session.release()) {
            session = null;
        }
    }
}
