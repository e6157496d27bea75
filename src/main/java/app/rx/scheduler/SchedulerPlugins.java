/*
 * Routes the creation and wrapping of schedulers through two optional hook functions held in
 * static volatile fields. initScheduler either calls the supplier itself or hands it to the init
 * hook, while wrapScheduler returns its argument unchanged or the scheduler hook's result. Both
 * reject a null argument, and a null scheduler from a supplier or init hook becomes a
 * NullPointerException. Throwables from hooks and suppliers leave through Exceptions.propagate.
 */
package app.rx.scheduler;

import reactive.core.Scheduler;

import java.util.concurrent.Callable;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

public final class SchedulerPlugins {
  private static volatile Function<Scheduler, Scheduler> schedulerHook;
  private static volatile Function<Callable<Scheduler>, Scheduler> initSchedulerHook;

  static <T, R> R applyHook(Function<T, R> function, T obj) {
    try {
      return function.apply(obj);
    } catch (Throwable th) {
      // Any Throwable, checked ones included, goes through Exceptions.propagate and the
      // result is thrown.
      throw Exceptions.propagate(th);
    }
  }

  static Scheduler applyInitHook(Function<Callable<Scheduler>, Scheduler> function, Callable<Scheduler> callable) {
    // A hook that yields null is turned into a NullPointerException here, so callers never receive
    // a null scheduler.
    Scheduler scheduler = applyHook(function, callable);
    if (scheduler == null) {
      throw new NullPointerException("Scheduler Callable returned null");
    }
    return scheduler;
  }

  static Scheduler callDefaultScheduler(Callable<Scheduler> supplier) {
    try {
      Scheduler scheduler = supplier.call();
      // This NullPointerException is thrown inside the try, so it is caught below; being
      // unchecked, Exceptions.propagate rethrows it as is.
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
      return scheduler;
    } catch (Throwable th) {
      throw Exceptions.propagate(th);
    }
  }

  public static Scheduler initScheduler(Callable<Scheduler> supplier) {
    if (supplier == null) {
      throw new NullPointerException("scheduler == null");
    }
    // The volatile field is read once into a local, so the null check and the call use the same
    // hook even if another thread replaces it in between.
    Function<Callable<Scheduler>, Scheduler> function = initSchedulerHook;
    if (function == null) {
      return callDefaultScheduler(supplier);
    }
    return applyInitHook(function, supplier);
  }

  public static Scheduler wrapScheduler(Scheduler scheduler) {
    if (scheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    // The same single read of the volatile field as in initScheduler applies here.
    Function<Scheduler, Scheduler> function = schedulerHook;
    if (function == null) {
      return scheduler;
    }
    return applyHook(function, scheduler);
  }
}
