/*
 * Holds a synchronized value seeded by the constructor and, on every setValue call even with an
 * unchanged value, passes the stored value to each registered listener through notifyListener
 * while holding the lock.
 */
package app.observable;

import java.util.Iterator;

public abstract class ValueObservable<Listener, Value> extends ListenerList<Listener> {
    private Value value;

    public ValueObservable(Value value) {
        this.value = value;
    }

    public synchronized Value getValue() {
        return this.value;
    }

    protected abstract void notifyListener(Listener listener, Value value);

    public synchronized void setValue(Value value) {
        this.value = value;
        Iterator<Listener> it = getListeners().iterator();
        while (it.hasNext()) {
            notifyListener(it.next(), this.value);
        }
    }
}
