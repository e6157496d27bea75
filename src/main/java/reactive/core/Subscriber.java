package reactive.core;

/**
 * Declares nothing beyond the Reactive Streams Subscriber, so its contract applies unchanged.
 */
public interface Subscriber<T> extends org.reactivestreams.Subscriber<T> {
}
