// Stand-in for Google Analytics' measurement SDK (not served): while measurement is enabled, a
// logged event goes to the registered listeners; nothing is sent anywhere.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import measurement.MeasurementListener;

public class v2_2 {
    private final List<MeasurementListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean enabled = true;

    /** Logs an event from origin. */
    public void H(String origin, String name, Bundle params) {
        if (!enabled) {
            return;
        }
        long now = System.currentTimeMillis();
        for (MeasurementListener listener : listeners) {
            listener.onEvent(origin, name, params, now);
        }
    }

    /** Registers a listener of logged events. */
    public void b(MeasurementListener listener) {
        listeners.add(listener);
    }

    /** Turns measurement on or off. */
    public void e(boolean enabled) {
        this.enabled = enabled;
    }
}
