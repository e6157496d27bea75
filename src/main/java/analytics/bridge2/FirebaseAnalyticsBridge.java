package analytics.bridge2;

import android.os.Bundle;

import connector.AnalyticsService;

public class FirebaseAnalyticsBridge implements AnalyticsEventSink
{
    private final AnalyticsService service;

    public FirebaseAnalyticsBridge(AnalyticsService service)
    {
        this.service = service;
    }

    @Override
    public void onEvent(String eventName, Bundle bundle)
    {
        service.logEvent("", eventName, bundle);
    }
}
