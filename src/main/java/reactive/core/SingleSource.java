package reactive.core;

/**
 * Interface to denote a source emitting single element or error.
 */
public interface SingleSource<T> {

    /**
     * Subscribe observer to receive value or error.
     */
    void subscribe(SingleObserver<? super T> observer);

}
