package reactive.core;

import io.reactivex.disposables.Disposable;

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
