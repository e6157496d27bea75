package observation;

/**
 * Watches the windows the presenter is shown over.
 */
public interface PresenterObserver {
}
