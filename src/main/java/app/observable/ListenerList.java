/*
 * Keeps listeners in a copy-on-write list, so notification loops iterate a snapshot and listeners
 * may be added or removed mid-loop without error.
 */
package app.observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerList<Listener> implements ListenerRegistry<Listener> {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public boolean removeListener(Listener listener) {
        return this.listeners.remove(listener);
    }

    @Override
    public boolean addListener(Listener listener) {
        // Null and already-present listeners, compared by equals, are rejected with false, so each
        // listener is notified at most once per change.
        if (listener != null && !this.listeners.contains(listener)) {
            return this.listeners.add(listener);
        }
        return false;
    }

    public final List<Listener> getListeners() {
        return this.listeners;
    }

    public void clear() {
        this.listeners.clear();
    }
}
