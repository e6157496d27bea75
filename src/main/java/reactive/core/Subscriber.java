package reactive.core;

import reactive.streams.StreamSubscriber;

/**
 * Declares nothing beyond StreamSubscriber, so its contract applies unchanged.
 */
public interface Subscriber<T> extends StreamSubscriber<T> {
}
