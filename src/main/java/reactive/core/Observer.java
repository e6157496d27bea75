package reactive.core;

import io.reactivex.disposables.Disposable;

/**
 * Interface to receive multiple values or error or just completion.
 */
public interface Observer<T> {

    /**
     * Allows cancellation of an operation prematurely.
     */
    void onSubscribe(Disposable disposable);

    /**
     * Receive single value.
     */
    void onNext(T value);

    /**
     * Receive error.
     */
    void onError(Throwable error);

    /**
     * Receive completion signal.
     */
    void onComplete();

}
