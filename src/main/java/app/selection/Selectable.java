/*
 * Gives an object's bounds and a hit test for a point.
 */
package app.selection;

import android.graphics.RectF;

public interface Selectable {
    RectF getBounds();

    boolean containsPoint(float x, float y);
}
