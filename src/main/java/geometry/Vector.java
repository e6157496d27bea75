/*
 * Exposes a point's x and y without its setters; the point is held, not copied.
 */
package geometry;

import android.graphics.PointF;

/**
 * Read-only view of a point that its owner keeps changing; reads always give the current values.
 */
public class Vector {
    private final PointF point;

    public Vector(PointF point) {
        this.point = point;
    }

    public float getX() {
        return point.x;
    }

    public float getY() {
        return point.y;
    }

    @Override
    public String toString() {
        return point.toString();
    }
}
