/*
 * Wraps a rectangle without copying it, so every getter and edge read shows the owner's latest
 * changes; use copyTo to take a snapshot. Equality and hash follow the rectangle's current edges,
 * so they change whenever the rectangle does.
 */
package geometry;

import android.graphics.RectF;

/**
 * View of a rectangle that its owner keeps changing; reads always give the current edges and the
 * getters hand out that same rectangle. Equal when the rectangles are.
 */
public class Anchor {
    private final RectF rect;

    public Anchor(RectF rect) {
        this.rect = rect;
    }

    public RectF getRect() {
        return rect;
    }

    public RectF getBounds() {
        return rect;
    }

    public RectF getPosition() {
        return rect;
    }

    /**
     * Writes the current edges into a target that the caller owns; later changes to the wrapped
     * rectangle do not reach it.
     */
    public void copyTo(RectF target) {
        target.set(rect);
    }

    public float left() {
        return rect.left;
    }

    public float top() {
        return rect.top;
    }

    public float right() {
        return rect.right;
    }

    public float bottom() {
        return rect.bottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Anchor && rect.equals(((Anchor) o).rect);
    }

    @Override
    public int hashCode() {
        return rect.hashCode();
    }

    @Override
    public String toString() {
        return rect.toString();
    }
}
