/*
 * Checks two behaviours of the reactive single types. A chain built from SingleSubscribeOn and
 * SingleObserveOn must run its source on one scheduler's thread and its downstream on another's. A
 * PublishSubject must run its source once while feeding both a blocking caller and a subscribed
 * observer. Each scheduler comes from threadScheduler, whose workers are ThreadWorkers named after
 * it, so the thread names seen inside tasks show where code ran.
 */
package app.reactive;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import app.rx.scheduler.SchedulerPlugins;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import reactive.core.Scheduler;
import reactive.schedulers.ThreadWorker;

public class SingleObserveOnTest {
    /**
     * Each createWorker call returns a new ThreadWorker with the given name, so the thread name
     * read inside a task identifies the scheduler.
     */
    private static Scheduler threadScheduler(String name) {
        return SchedulerPlugins.initScheduler(() -> new Scheduler() {
            @Override
            public Worker createWorker() {
                return new ThreadWorker(name);
            }
        });
    }

    @Test
    public void subscribesAndEmitsOnTheGivenSchedulers() {
        // The callable records the thread it ran on, and map appends the thread it runs on.
        // "subscribe@observe" therefore shows that the source ran on the subscribe scheduler and
        // the value was delivered on the observe scheduler.
        String threads = new SingleObserveOn<>(
                new SingleSubscribeOn<>(new CallableSingle<>(() -> Thread.currentThread().getName()),
                        threadScheduler("subscribe")),
                threadScheduler("observe"))
                .map(value -> value + "@" + Thread.currentThread().getName())
                .blockingGet();

        assertEquals("subscribe@observe", threads);
    }

    @Test
    public void publishSubjectRunsItsSourceOnceForAllSubscribers() {
        AtomicInteger runs = new AtomicInteger();
        PublishSubject<Integer> subject =
                new PublishSubject<>(new SingleCreate<Integer>(emitter -> emitter.onSuccess(runs.incrementAndGet())));
        TestObserver<Integer> observer = new TestObserver<>();

        // The observer subscribes before blockingGet, and runs ends at 1, so both consumers got
        // their value from a single run of the emitter.
        subject.subscribe(ToObservable.create(observer));
        assertEquals(Integer.valueOf(1), subject.blockingGet());

        observer.assertResult(1);
        assertEquals(1, runs.get());
    }
}
