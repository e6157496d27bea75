/*
 * Helpers for android Rect and RectF: reorder edges in place, list corners, convert float edges to
 * int, and compare within a tolerance through MathUtils.nearlyEqualWithin.
 */
package geometry;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectMath {

    /**
     * Each axis is swapped on its own, and the return is true if either axis was inverted. For
     * example, left 5 and right 2 become left 2 and right 5.
     */
    public static boolean normalizeRect(RectF rect) {
        boolean changed = false;
        if (rect.right < rect.left) {
            final float temp = rect.right;
            rect.right = rect.left;
            rect.left = temp;
            changed = true;
        }
        if (rect.bottom < rect.top) {
            final float temp = rect.bottom;
            rect.bottom = rect.top;
            rect.top = temp;
            changed = true;
        }
        return changed;
    }

    /**
     * Corners come in the order top-left, top-right, bottom-right, bottom-left, each as a new
     * Point.
     */
    public static Point[] toCorners(Rect rect) {
        return new Point[] {
                new Point(rect.left, rect.top),
                new Point(rect.right, rect.top),
                new Point(rect.right, rect.bottom),
                new Point(rect.left, rect.bottom)
        };
    }

    /**
     * Passing null allocates a new Rect; otherwise destination is overwritten and returned. The
     * int cast truncates toward zero, so 2.7 becomes 2 and -1.5 becomes -1, which is neither floor
     * nor rounding.
     */
    public static Rect toRect(RectF self, Rect destination) {
        if (destination == null) {
            destination = new Rect();
        }
        destination.left = (int)self.left;
        destination.top = (int)self.top;
        destination.right = (int)self.right;
        destination.bottom = (int)self.bottom;
        return destination;
    }

    public static boolean nearlyEqual(RectF lhs, RectF rhs, float allowedDiff) {
        // True only if all four edges are each within allowedDiff.
        return MathUtils.nearlyEqualWithin(lhs.left, rhs.left, allowedDiff) && MathUtils.nearlyEqualWithin(lhs.top, rhs.top, allowedDiff)
                && MathUtils.nearlyEqualWithin(lhs.right, rhs.right, allowedDiff) && MathUtils.nearlyEqualWithin(lhs.bottom, rhs.bottom, allowedDiff);
    }

}
