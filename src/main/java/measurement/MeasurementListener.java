/*
 * Callback for each logged measurement event, with its origin, name, parameters and timestamp.
 */
package measurement;

import android.os.Bundle;

/** Is told of each measurement event that is logged. */
public interface MeasurementListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
