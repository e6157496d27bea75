package reactive.core;

/**
 * Interface to denote a source emitting elements to an observer.
 */
public interface ObservableSource<T> {

    /**
     * Subscribe observer to receive values or completion/error.
     */
    void subscribe(Observer<? super T> observer);

}
