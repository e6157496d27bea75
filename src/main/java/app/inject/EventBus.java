/*
 * Routes posted events to listeners registered for the event's exact type, running each listener's
 * handle on the executor it registered with. Events posted before drainQueue are held in a FIFO
 * queue, and drainQueue replays them once. After that, post dispatches directly. The
 * type-to-listener map is guarded by the instance lock. Each per-type ConcurrentHashMap is
 * iterated outside that lock, so listeners can register during dispatch.
 */
package app.inject;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.firebase.components.Preconditions;

import events.ChildKey;
import events.Event;
import events.Poster;
import events.Registry;

/**
 * A dispatcher that dispatches posted events to all subscribed listeners.
 */
class EventBus implements Poster, Registry {
  /**
   * Keyed by the class from event.type(). Registering the same key again for a type replaces its
   * executor instead of adding a second entry.
   */
  private final Map<Class<?>, ConcurrentHashMap<ChildKey<Object>, Executor>> subscribers = new HashMap<>();
  private final Executor executor;
  private Queue<Event<?>> queue;

  /**
   * Creates a new dispatcher; events posted before {@link #drainQueue()} is called are queued.
   */
  EventBus(Executor executor) {
    this.queue = new ArrayDeque<>();
    this.executor = executor;
  }

  private synchronized Set<Map.Entry<ChildKey<Object>, Executor>> subscribersOf(Event<?> event) {
    Map<ChildKey<Object>, Executor> eventSubscribers = subscribers.get(event.type());
    // Returns the live entry set of the concurrent map, which post iterates after this lock is
    // released.
    return eventSubscribers == null ? Collections.<Map.Entry<ChildKey<Object>, Executor>>emptySet() : eventSubscribers.entrySet();
  }

  private static void dispatchToSubscriber(Map.Entry subscriber, Event event) {
    ((ChildKey) subscriber.getKey()).handle(event);
  }

  @Override
  public synchronized <T> void register(Class<T> type, Executor executor, ChildKey<? super T> key) {
    Preconditions.checkNotNull(type);
    Preconditions.checkNotNull(key);
    Preconditions.checkNotNull(executor);
    if (!subscribers.containsKey(type)) {
      subscribers.put(type, new ConcurrentHashMap<ChildKey<Object>, Executor>());
    }
    ChildKey<Object> unsafe = (ChildKey<Object>) key;
    subscribers.get(type).put(unsafe, executor);
  }

  /**
   * Dispatches the events queued so far and stops queueing further events.
   */
  void drainQueue() {
    final Collection<Event<?>> local;

    synchronized (this) {
      if (queue != null) {
        local = queue;
        // Nulling the queue under the lock makes later post calls dispatch directly, and a second
        // drainQueue call finds nothing to replay.
        queue = null;
      } else {
        local = null;
      }
    }

    if (local != null) {
      for (Event<?> event : local) {
        post(event);
      }
    }
  }

  public void post(final Event<?> event) {
    Preconditions.checkNotNull(event);
    synchronized (this) {
      if (queue != null) {
        queue.add(event);
        return;
      }
    }
    for (final Map.Entry<ChildKey<Object>, Executor> subscriber : subscribersOf(event)) {
      subscriber.getValue().execute(() -> dispatchToSubscriber(subscriber, event));
    }
  }
}
