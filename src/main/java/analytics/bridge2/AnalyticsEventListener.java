/*
 * Callback that receives each analytics event's name together with its parameter bundle.
 */
package analytics.bridge2;

import android.os.Bundle;

/** Is told of each analytics event, by name, with its parameters. */
public interface AnalyticsEventListener {
    void onEvent(String eventName, Bundle data);
}
