package reactive.core;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import reactive.schedulers.ThreadWorker;

public abstract class Scheduler {

    /**
     * Read once at class load, in minutes with a default of 15, which is 900,000,000,000 ns.
     */
    static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));

    /**
     * Create worker for scheduling actions immediately or with a delay.
     */
    public abstract Worker createWorker();

    /**
     * Schedule an action immediately.
     *
     * @param action the action
     * @return the disposable
     */
    public Disposable scheduleDirect(Runnable action) {
        // A zero delay goes through the same path, so hooks and worker disposal still apply.
        return schedule(action, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedule a delayed action.
     *
     * @param unit   the time unit
     * @return the disposable
     */
    public Disposable schedule(Runnable action, long delay, TimeUnit unit) {
        // Each call gets its own worker, which the task disposes after running.
        Worker worker = createWorker();

        // The hook wraps the action before the task is built, so the decorated runnable is what
        // runs.
        Runnable decoratedRun = RxJavaPlugins.onSchedule(action);

        ScheduledTask task = new ScheduledTask(decoratedRun, worker);

        worker.scheduleDelayed(task, delay, unit);

        return task;
    }

    /**
     * A scheduled action that disposes its worker once it has run;
     * on the worker's own thread a thread worker is shut down instead.
     */
    static final class ScheduledTask implements Disposable, Runnable {
        final Runnable action;
        final Worker worker;
        Thread runner;

        ScheduledTask(Runnable action, Worker worker) {
            this.action = action;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            if (runner == Thread.currentThread() && worker instanceof ThreadWorker) {
                ((ThreadWorker) worker).shutdown();
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }

        @Override
        public void run() {
            // Set before the action so a dispose from inside it can tell it runs on the worker's
            // thread.
            runner = Thread.currentThread();
            try {
                action.run();
            } finally {
                // In finally so the worker is released even when the action throws; runner is
                // cleared only afterwards.
                dispose();
                runner = null;
            }
        }
    }

    /** Runs scheduled actions. */
    public abstract static class Worker implements Disposable {

        /**
         * Current time in the given unit.
         */
        public long now(TimeUnit unit) {
            // Wall-clock time, so precision is milliseconds and the value jumps if the system
            // clock is changed.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Schedule action to run with a delay.
         */
        public abstract Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit);

    }

}
