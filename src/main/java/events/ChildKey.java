/*
 * Callback that a Registry calls with each event of its registered type.
 */
package events;

/** Receives the events of the type it is registered for. */
public interface ChildKey<T> {
    void handle(Event<T> event);
}
