/*
 * Covers how EventBus queues and routes events by type, and the order in which DelegateFactory
 * runs its setters.
 */
package app.inject;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import events.Event;
import org.junit.Test;

public class EventBusTest {

    @Test
    public void queuesEventsUntilDrainedThenDeliversToTheirType() {
        // Runnable::run runs delivery at once on the calling thread, so its results can be checked
        // right after each call.
        EventBus bus = new EventBus(Runnable::run);
        List<String> received = new ArrayList<>();
        bus.register(String.class, Runnable::run, event -> received.add(event.payload()));

        bus.post(new Event<>(String.class, "queued"));
        // No handler is registered for Integer, so this event reaches no one.
        bus.post(new Event<>(Integer.class, 7));
        // Before drainQueue, a post only queues.
        assertEquals(0, received.size());

        bus.drainQueue();
        // Once the queue is drained, a post is delivered straight away.
        bus.post(new Event<>(String.class, "direct"));
        assertEquals(Arrays.asList("queued", "direct"), received);
    }

    @Test
    public void delegateFactoryHandsTheProviderToSettersInOrder() {
        DelegateFactory<String> factory = DelegateFactory.create();
        List<String> order = new ArrayList<>();
        // Setters added before setDelegate wait, then run in the order they were added.
        factory.addSetter(provider -> order.add("first " + provider.get()));
        factory.addSetter(provider -> order.add("second " + provider.get()));

        factory.setDelegate(new SingletonProvider<>(() -> "value"));
        // A setter added after the delegate is set runs at once.
        factory.addSetter(provider -> order.add("late " + provider.get()));

        assertEquals(Arrays.asList("first value", "second value", "late value"), order);
        assertEquals("value", factory.get());
    }
}
