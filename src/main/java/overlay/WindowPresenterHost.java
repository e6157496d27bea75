/*
 * Shows presenters as standalone overlay windows through the system WindowManager, using default
 * layout params given at construction or params passed per call. show requires the
 * draw-over-other-apps permission and an unattached view. hide and updateLayout require an
 * attached view, and each refused call is logged instead of run. One optional listener hears about
 * shows and hides after the view is added or removed.
 */
package overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.jw.base.utils.log.Logger;

import ui.overlay.Presenter;

public class WindowPresenterHost implements PresenterHost {

    private static final String TAG = "d";

    /**
     * Builds wrap-content overlay params placed by gravity, with x and y as offsets from that
     * gravity's edges.
     */
    public static WindowManager.LayoutParams createLayoutParams(int gravity, int x, int y) {
        int w = WindowManager.LayoutParams.WRAP_CONTENT, h = WindowManager.LayoutParams.WRAP_CONTENT;

        int windowLayerType;

        // TYPE_APPLICATION_OVERLAY exists from Android O and is required there for app overlays;
        // older releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) windowLayerType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else windowLayerType = WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input stays with the app beneath and touches outside the overlay
        // reach other windows; layout uses full-screen coordinates.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

        WindowManager.LayoutParams params;

        params = new WindowManager.LayoutParams(
                w, h,
                windowLayerType, flags,
                PixelFormat.TRANSLUCENT);

        params.gravity = gravity;
        params.x = x;
        params.y = y;
        return params;
    }

    private final Context context;
    private final PresenterListener listener;
    private final WindowManager windowManager;
    private final Point screenSize = new Point();
    private final Rect screenBounds = new Rect();
    private final WindowManager.LayoutParams params;

    /**
     * params become the default used by show(presenter); listener may be null.
     */
    public WindowPresenterHost(Context context, WindowManager.LayoutParams params, PresenterListener listener) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void hide(Presenter presenter) {
        if (isAttached(presenter)) {
            presenter.onHide();
            windowManager.removeView(presenter.getView());

            if (listener != null) {
                listener.onHide(presenter);
            }
        } else {
            Logger.e(TAG,
                    "hide: presenter's view wasn't attached to a window, presenter: " + presenter);
        }
    }

    protected boolean canDrawOverlay() {
        return Settings.canDrawOverlays(context);
    }

    public boolean isAttached(Presenter presenter) {
        // A null view counts as not attached; otherwise this relies on the view's attachment to
        // any window.
        return (presenter.getView() != null) && presenter.getView().isAttachedToWindow();
    }

    public void show(Presenter presenter) {
        this.show(presenter, this.params);
    }

    public void show(Presenter presenter, WindowManager.LayoutParams params) {
        // Checked first, so without permission nothing is added and no callbacks run, even for an
        // unattached presenter.
        if (!canDrawOverlay()) {
            Logger.e(TAG, "show: no permission to draw over other windows");
        } else if (!isAttached(presenter)) {
            presenter.onShow();
            windowManager.addView(presenter.getView(), params);

            if (listener != null) {
                listener.onShow(presenter);
            }
        } else {
            Logger.e(TAG,
                    "show: presenter's view was already attached to a window, presenter: " + presenter);
        }
    }

    /**
     * Only attached views are updated, since WindowManager.updateViewLayout rejects a view it does
     * not hold.
     */
    public void updateLayout(Presenter presenter, WindowManager.LayoutParams params) {
        if (isAttached(presenter)) {
            windowManager.updateViewLayout(presenter.getView(), params);
        } else {
            Logger.e(TAG,
                    "updateLayout: presenter's view was detached, can't update layout now, presenter: " + presenter);
        }
    }
}
