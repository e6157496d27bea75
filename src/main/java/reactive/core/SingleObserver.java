package reactive.core;

import reactive.disposables.Disposable;

/**
 * Interface to receive single value or error.
 */
public interface SingleObserver<T> {

    /**
     * Allows cancellation of an operation prematurely.
     */
    void onSubscribe(Disposable disposable);

    /**
     * Receive completion and value signal.
     */
    void onSuccess(T value);

    /**
     * Receive error.
     */
    void onError(Throwable error);

}
