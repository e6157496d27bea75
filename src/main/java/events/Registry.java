package events;

import java.util.concurrent.Executor;

/** Registers receivers of events by type, each called on its executor. */
public interface Registry {
    <T> void register(Class<T> type, Executor executor, ChildKey<? super T> key);
}
