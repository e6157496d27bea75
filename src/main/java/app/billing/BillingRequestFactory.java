/*
 * Creates Play billing sessions for BillingRequestBase, each bound to the application context and
 * the caller's listener.
 */
package app.billing;

import android.content.Context;

public class BillingRequestFactory extends BillingRequestBase {

    final Context appContext;

    public BillingRequestFactory(Context appContext) {
        // Keeps the application-wide context instead of the one passed in.
        this.appContext = appContext.getApplicationContext();
    }

    @Override
    protected BillingSession createSession(
            BillingSession.ResultCallback<BillingSession> billingListener) {

        return new PlayBillingSession(appContext, billingListener);
    }
}
