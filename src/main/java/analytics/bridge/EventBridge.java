/*
 * Forwards event logging, listener registration and the measurement-enabled flag to one v2_2
 * delegate given at construction, passing every argument through unchanged.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.v2_2;

import measurement.MeasurementListener;

public class EventBridge
{
    /**
     * Fixed at construction; each public method makes exactly one call on it and returns nothing
     * of its own.
     */
    private final v2_2 delegate;

    public EventBridge(v2_2 delegate)
    {
        this.delegate = delegate;
    }

    public void logEvent(String origin, String name, Bundle params)
    {
        delegate.H(origin, name, params);
    }

    public void registerListener(EventListener listener)
    {
        delegate.b(listener);
    }

    public final void setMeasurementEnabled(boolean enabled)
    {
        delegate.e(enabled);
    }

    /**
     * Adds no members, so any MeasurementListener shape is accepted once it is declared as this
     * type.
     */
    public interface EventListener
            extends MeasurementListener {
    }
}
