/*
 * Lets a Single deliver into an Observer: create wraps the Observer in an ObserverAdapter that is
 * passed to a Single's subscribe. The class is never itself subscribed; subscribeActual throws.
 * Success goes through DeferredScalarDisposable.complete, which emits the value then completes; an
 * error goes to error.
 */
package app.reactive;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;

public final class ToObservable<T> extends Observable<T> {
    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // Only the static create is meant to be used; subscribing to an instance fails.
        throw new AbstractMethodError();
    }

    public static <T> SingleObserver<T> create(Observer<? super T> observer) {
        return new ObserverAdapter<T>(observer);
    }

    static final class ObserverAdapter<T> extends DeferredScalarDisposable<T> implements SingleObserver<T> {
        Disposable upstream;

        ObserverAdapter(Observer<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second upstream, disposing it, so only the first reaches
            // downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void dispose() {
            super.dispose();
            // Also disposes the Single side; upstream is only set in onSubscribe, so dispose
            // before that would hit null.
            upstream.dispose();
        }
    }
}
