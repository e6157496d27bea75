/*
 * Computes a view's screen rectangle from getLocationOnScreen and its current width and height.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

/**
 * Where views are on the screen.
 */
public final class ViewGeometry {
    /**
     * One scratch array shared by all calls, so calls must not overlap across threads.
     */
    private static final int[] location = new int[2];

    private ViewGeometry() {
    }

    /**
     * The view's rect in screen coordinates, written into result, or into a new Rect when it is
     * null.
     */
    public static Rect getViewRectOnScreen(View view, Rect result) {
        if (result == null) {
            result = new Rect();
        }
        view.getLocationOnScreen(location);
        // A 100 by 40 view at 10, 20 gives left 10, top 20, right 110, bottom 60.
        result.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return result;
    }
}
