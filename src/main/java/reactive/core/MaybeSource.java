package reactive.core;

/**
 * Interface to denote a source emitting a value or an error.
 */
public interface MaybeSource<T> {

    /**
     * Subscribe observer to receive value or error.
     */
    void subscribe(SingleSourceObserver<T> observer);

}
