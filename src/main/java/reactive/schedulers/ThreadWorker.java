/*
 * Runs scheduled actions on one private daemon thread. Disposing shuts the executor down, and
 * isDisposed reads that shutdown state.
 */
package reactive.schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import reactive.core.Scheduler;

/**
 * A worker that runs its actions, in order, on one thread of its own, named threadName.
 */
public class ThreadWorker extends Scheduler.Worker {
    private final ScheduledExecutorService executor;

    public ThreadWorker(String threadName) {
        executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, threadName);
            // A daemon thread, so a worker that is never disposed does not keep the process alive.
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        // A shut-down executor rejects new tasks, so a disposed handle is returned instead of
        // scheduling.
        if (isDisposed()) {
            return Disposables.disposed();
        }
        // Disposing the returned handle cancels the scheduled future.
        return Disposables.fromFuture(executor.schedule(run, delay, unit));
    }

    /** Stops at once, interrupting a running action. */
    @Override
    public void dispose() {
        executor.shutdownNow();
    }

    /** Stops taking actions, letting a running one finish; for a dispose from the worker's thread. */
    public void shutdown() {
        executor.shutdown();
    }

    @Override
    public boolean isDisposed() {
        // True after either dispose or shutdown, even while a running action is still finishing.
        return executor.isShutdown();
    }
}
