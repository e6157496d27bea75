/*
 * The sending side of events; Registry is the receiving side.
 */
package events;

/** Sends events to the receivers registered for their type. */
public interface Poster {
    void post(Event<?> event);
}
