/*
 * Pairs a Class token with a payload of that type, both fixed at construction; a poster uses the
 * token to find the receivers registered for it.
 */
package events;

/** An event: its type, which picks the receivers, and its payload. */
public final class Event<T> {
    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public Class<T> type() {
        return type;
    }

    public T payload() {
        return payload;
    }
}
