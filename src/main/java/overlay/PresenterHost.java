/*
 * Minimal host contract: provides a Context and hides a given presenter.
 */
package overlay;

import android.content.Context;

import ui.overlay.Presenter;

public interface PresenterHost {

    Context getContext();

    void hide(Presenter presenter);
}
