/*
 * Destination that accepts analytics events as a name plus a parameter bundle.
 */
package analytics.bridge2;

import android.os.Bundle;

/** Takes analytics events by name, with their parameters. */
public interface AnalyticsEventSink {
    void onEvent(String eventName, Bundle bundle);
}
