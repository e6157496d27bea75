/*
 * Callbacks a host fires after a presenter's view is added or removed.
 */
package overlay;

import ui.overlay.Presenter;

public interface PresenterListener {

    void onShow(Presenter presenter);

    void onHide(Presenter presenter);
}
