/*
 * Shows and hides presenters as child views of a single ViewGroup, either one supplied by the
 * caller or a FrameLayout created to fill its parent. show and hide first call the presenter's own
 * callback, then add or remove its view, then tell every registered listener.
 */
package overlay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jw.base.utils.log.Logger;

import java.util.LinkedList;
import java.util.List;

import ui.overlay.Presenter;

public class PresenterContainer implements PresenterHost {

    private static final String TAG = "a";

    private final Context context;
    private final ViewGroup container;
    private final List<PresenterListener> listeners = new LinkedList<>();

    public PresenterContainer(ViewGroup container, PresenterListener listener) {
        this.context = container.getContext();
        this.container = container;
        addListener(listener);
    }

    public PresenterContainer(Context context, PresenterListener listener) {
        this.context = context;

        // MATCH_PARENT in both dimensions makes the created container fill whatever holds it.
        container = new FrameLayout(context);
        container.setLayoutParams(new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addListener(listener);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void hide(Presenter presenter) {
        if (isAttached(presenter)) {
            presenter.onHide();
            container.removeView(presenter.getView());

            for (PresenterListener l : listeners) {
                l.onHide(presenter);
            }
        } else {
            Logger.w(TAG,
                    "hide: presenter's view wasn't attached to a window, presenter: " + presenter);
        }
    }

    /**
     * Ignores null and listeners already present, so each listener is notified once per event.
     */
    public void addListener(PresenterListener listener) {
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public View getView() {
        return container;
    }

    public boolean isAttached(Presenter presenter) {
        // Any parent counts, not only this container; a null presenter reads as not attached.
        return (presenter != null) && (presenter.getView().getParent() != null);
    }

    public void removeListener(PresenterListener listener) {
        listeners.remove(listener);
    }

    public void show(Presenter presenter) {
        // A view that already has a parent is skipped with a warning, which avoids the exception
        // ViewGroup.addView raises for a child that already has a parent.
        if (!isAttached(presenter)) {
            presenter.onShow();
            container.addView(presenter.getView());

            for (PresenterListener l : listeners) {
                l.onShow(presenter);
            }
        } else {
            Logger.w(TAG,
                    "show: presenter's view was already attached to a window, presenter: " + presenter);
        }
    }
}
