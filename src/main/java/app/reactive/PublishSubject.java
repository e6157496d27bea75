/*
 * Shares one subscription to source among many observers and caches its outcome. Observers live in
 * an immutable array replaced by compare-and-set on each add or remove. Only the first subscribe
 * call (wip going from 0 to 1) subscribes to source; later ones just join the array. When the
 * source signals, the array is swapped for terminatedSubscribers and each observer not yet
 * disposed gets the signal. Anyone subscribing afterward is refused by add and gets the stored
 * value or error at once.
 */
package app.reactive;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject<T> extends Single<T> implements SingleObserver<T> {

    final AtomicReference<PublishSubscription<T>[]> subscribers;

    /**
     * Two separate zero-length arrays compared by identity, so terminated can never be mistaken
     * for empty.
     */
    @SuppressWarnings("rawtypes")
    static final PublishSubscription[] emptySubscribers = new PublishSubscription[0];
    @SuppressWarnings("rawtypes")
    static final PublishSubscription[] terminatedSubscribers = new PublishSubscription[0];

    final SingleSource<? extends T> source;

    /**
     * Only the first increment sees 0, and the counter is never reset, so source is subscribed at
     * most once.
     */
    final AtomicInteger wip;

    Throwable error;
    T value;

    public PublishSubject(SingleSource<? extends T> source) {
        this.source = source;
        this.wip = new AtomicInteger();
        this.subscribers = new AtomicReference<>(emptySubscribers);
    }

    /**
     * The upstream disposable is not kept, so disposing every observer does not reach the source.
     */
    @Override
    public void onSubscribe(Disposable d) {
        //no-op
    }

    @Override
    public void onSuccess(T t) {
        value = t;
        // getAndSet hands each observer array to exactly one terminal call; concurrent add calls
        // then see the terminated marker.
        for (PublishSubscription<T> s : subscribers.getAndSet(terminatedSubscribers)) {
            if (!s.isDisposed()) {
                s.downstream.onSuccess(t);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        for (PublishSubscription<T> s : subscribers.getAndSet(terminatedSubscribers)) {
            if (!s.isDisposed()) {
                s.downstream.onError(e);
            }
        }
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        PublishSubscription<T> ps = new PublishSubscription<T>(observer, this);
        observer.onSubscribe(ps);
        if (add(ps)) {
            // An observer disposed during onSubscribe is removed again, but if it was the first,
            // the source is still subscribed below.
            if (ps.isDisposed()) {
                remove(ps);
            }
            if (wip.getAndIncrement() == 0) {
                source.subscribe(this);
            }
        } else {
            // Terminated path: error is checked first, so a null error means value holds the
            // success result.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onSuccess(value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    boolean add(PublishSubscription<T> ps) {
        // Copy-on-write loop: builds an array one longer and retries when another thread swapped
        // the array first.
        for (;;) {
            PublishSubscription<T>[] a = subscribers.get();
            if (a == terminatedSubscribers) {
                return false;
            }

            int n = a.length;

            @SuppressWarnings("unchecked")
            PublishSubscription<T>[] b = new PublishSubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    void remove(PublishSubscription<T> ps) {
        for (;;) {
            PublishSubscription<T>[] a = subscribers.get();
            int n = a.length;
            // Covers both the empty and the terminated arrays, so removing after termination does
            // nothing.
            if (n == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            PublishSubscription<T>[] b;

            // Removing the last observer reuses the shared empty array rather than allocating a
            // new one.
            if (n == 1) {
                b = emptySubscribers;
            } else {
                b = new PublishSubscription[n - 1];
                // Copies around index j: with n = 3 and j = 1, a[0] goes to b[0], then a[2] to
                // b[1].
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * The AtomicBoolean value is the disposed flag; compareAndSet lets only the first dispose call
     * remove it from the parent.
     */
    static final class PublishSubscription<T> extends AtomicBoolean implements Disposable {
        final SingleObserver<? super T> downstream;
        final PublishSubject<T> parent;

        PublishSubscription(SingleObserver<? super T> downstream, PublishSubject<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
