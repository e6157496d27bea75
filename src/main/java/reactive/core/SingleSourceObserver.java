package reactive.core;

/**
 * Unlike SingleObserver, it has no onSubscribe, and errors go through tryOnError, which returns a
 * boolean.
 */
public interface SingleSourceObserver<T> {

    /**
     * Receive completion and value signal.
     */
    void onSuccess(T value);

    /**
     * Receive error.
     */
    boolean tryOnError(Throwable error);

}
