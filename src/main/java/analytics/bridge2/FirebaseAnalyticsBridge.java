/*
 * Adapts an AnalyticsConnector to the AnalyticsEventSink interface, so each onEvent call is passed
 * to the connector's logEvent with its event name and bundle unchanged.
 */
package analytics.bridge2;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class FirebaseAnalyticsBridge implements AnalyticsEventSink
{
    private final AnalyticsConnector service;

    public FirebaseAnalyticsBridge(AnalyticsConnector service)
    {
        this.service = service;
    }

    @Override
    public void onEvent(String eventName, Bundle bundle)
    {
        service.logEvent("", eventName, bundle);
    }
}
