/*
 * Keeps a rectangle's corners as four reusable points that set overwrites in place. It also keeps
 * a fixed clockwise list of those same point objects, so the list always shows the latest corners.
 */
package geometry;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The four corner points of a rectangle, kept as points so edges can be tested as segments.
 */
public class Edges {
    /** A corner, named by its horizontal side, then its vertical one. */
    public enum Side {
        LeftTop, RightTop, LeftBottom, RightBottom
    }

    public final PointF topLeft = new PointF();
    public final PointF topRight = new PointF();
    public final PointF bottomLeft = new PointF();
    public final PointF bottomRight = new PointF();

    /** Clockwise from the top left. */
    private final List<PointF> points = Collections.unmodifiableList(Arrays.asList(topLeft, topRight, bottomRight, bottomLeft));

    /**
     * Updates the existing points instead of making new ones, so points taken from the fields or
     * from getPoints stay current.
     */
    public void set(RectF rect) {
        topLeft.set(rect.left, rect.top);
        topRight.set(rect.right, rect.top);
        bottomLeft.set(rect.left, rect.bottom);
        bottomRight.set(rect.right, rect.bottom);
    }

    public void setRect(RectF rect) {
        set(rect);
    }

    public List<PointF> getPoints() {
        return points;
    }
}
