/*
 * Add and remove operations for listeners, each reporting success as a boolean.
 */
package app.observable;

public interface ListenerRegistry<Listener> {
    boolean addListener(Listener listener);

    boolean removeListener(Listener listener);
}
