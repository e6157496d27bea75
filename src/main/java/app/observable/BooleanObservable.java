/*
 * Holds a synchronized boolean and, only when setEnabled actually changes it, hands the new value
 * to each registered listener through the subclass's notifyListener hook while the object's lock
 * is held.
 */
package app.observable;

import java.util.Iterator;

public abstract class BooleanObservable<Listener> extends ListenerList<Listener> {
    private boolean enabled;

    public BooleanObservable(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return this.enabled;
    }

    protected abstract void notifyListener(Listener listener, boolean enabled);

    public synchronized void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            Iterator<Listener> it = getListeners().iterator();
            while (it.hasNext()) {
                notifyListener(it.next(), this.enabled);
            }
        }
    }
}
