/*
 * Single built from a SingleOnSubscribe callback: each subscription gets a CreateEmitter that the
 * callback uses to signal success or error. The emitter's reference holds the resource registered
 * through setDisposable or setCancellable. The first terminal signal or dispose swaps in DISPOSED,
 * so only one of them takes effect, and the held resource is disposed after the downstream call.
 * Exceptions thrown by the callback are routed to onError.
 */
package app.reactive;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleCreate<T> extends Single<T> {

    final SingleOnSubscribe<T> source;

    public SingleCreate(SingleOnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<T>(observer);
        // The observer gets the emitter before the callback runs, so it can dispose before any
        // signal.
        observer.onSubscribe(parent);
        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            // Fatal errors are rethrown; others become an error signal, or a global report if
            // already terminated.
            Exceptions.throwIfFatal(ex);
            parent.onError(ex);
        }
    }

    static final class CreateEmitter<T>
            extends AtomicReference<Disposable>
            implements SingleEmitter<T>, Disposable {

        final SingleObserver<? super T> downstream;

        CreateEmitter(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T value) {
            // Cheap read first; getAndSet below decides the race between concurrent terminal
            // calls.
            Disposable upstream = get();
            DisposableHelper d = DisposableHelper.DISPOSED;
            if (upstream != d) {
                Disposable task = getAndSet(d);
                if (task != d) {
                    try {
                        // A null value is turned into a NullPointerException error rather than
                        // passed downstream.
                        if (value == null) {
                            downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                        } else {
                            downstream.onSuccess(value);
                        }
                    } finally {
                        if (task != null) {
                            task.dispose();
                        }
                    }
                }
            }
        }

        public void onError(Throwable e) {
            // An error that could not be delivered because of earlier termination is reported to
            // RxJavaPlugins.
            if (!tryOnError(e)) {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public boolean tryOnError(Throwable t) {
            if (t == null) {
                t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            Disposable upstream = get();
            DisposableHelper d = DisposableHelper.DISPOSED;
            if (upstream != d) {
                Disposable task = getAndSet(d);
                if (task != d) {
                    try {
                        downstream.onError(t);
                    } finally {
                        if (task != null) {
                            task.dispose();
                        }
                    }
                    // True only when this call delivered the error; a loser of the race gets
                    // false.
                    return true;
                }
            }

            return false;
        }

        @Override
        public void setDisposable(Disposable d) {
            // DisposableHelper.set disposes any previous resource, and disposes the new one at
            // once if the emitter is already disposed.
            DisposableHelper.set(this, d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            setDisposable(new CancellableDisposable(c));
        }

        @Override
        public void dispose() {
            // After dispose, onSuccess is ignored and onError goes to RxJavaPlugins.
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public String toString() {
            return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
        }
    }
}
