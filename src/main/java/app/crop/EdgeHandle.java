package app.crop;

import android.graphics.PointF;

import geometry.Vector;
import measure.Segment;

/**
 * Handle between two points used for calculations
 *
 * @see app.geometry.Vector
 */
public class EdgeHandle implements Segment {
    /** start point */
    public final PointF first = new PointF();

    /** end point */
    public final PointF second = new PointF();

    /**
     * Each vector wraps its own point, so mutating first or second updates getStart() and
     * getEnd().
     */
    private final Vector pointerA = new Vector(first);
    private final Vector pointerB = new Vector(second);

    @Override
    public Vector getEnd() {
        return pointerB;
    }

    @Override
    public Vector getStart() {
        return pointerA;
    }
}
