/*
 * Bounds that are their own RectF. Each constructor copies the edges it is given, and getRect
 * returns this object, not a copy.
 */
package geometry;

import android.graphics.RectF;

/**
 * A rectangle of its own, copied from the given one; getRect() is the rectangle itself, so whoever
 * writes into it changes these bounds.
 */
public class BoxBounds extends RectF {
    public static final BoxBounds EMPTY = new BoxBounds(0f, 0f, 0f, 0f);

    public BoxBounds(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    public BoxBounds(RectF rect) {
        super(rect);
    }

    public BoxBounds(Anchor anchor) {
        // Copies the anchor's edges once; later changes to the anchor are not followed.
        super(anchor.getRect());
    }

    public RectF getRect() {
        return this;
    }
}
