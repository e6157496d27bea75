/*
 * Immutable pair of floats that converts to a PointF. It can write into a point the caller
 * supplies, which avoids an allocation, or into a new point.
 */
package geometry;

import android.graphics.PointF;

/**
 * Immutable pair of floats: a grid offset, or an anchor given as fractions of a rect.
 */
public final class Vector2F {
    public static final Vector2F ZERO = new Vector2F(0f, 0f);

    public final float x;
    public final float y;

    public Vector2F(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointF toPoint(PointF result) {
        result.set(x, y);
        return result;
    }

    public PointF toPoint() {
        return toPoint(new PointF());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vector2F)) {
            return false;
        }
        Vector2F other = (Vector2F) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the floatToIntBits used in hashCode, so equal values always hash alike.
        return Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
