/*
 * Holds a synchronized value, null until first set, and on every setValue call, even with an equal
 * value, passes it to each registered listener through notifyListener.
 */
package app.observable;

import java.util.Iterator;

public abstract class FieldObservable<Listener, Value> extends ListenerList<Listener> {
    private Value value;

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
