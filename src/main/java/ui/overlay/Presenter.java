/*
 * Supplies a View with callbacks for being shown and hidden.
 */
package ui.overlay;

import android.view.View;

public interface Presenter {
    void onShow();
    View getView();
    void onHide();
}
