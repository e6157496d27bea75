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
    private final Vector start = new Vector(first);
    private final Vector end = new Vector(second);

    @Override
    public Vector getEnd() {
        return end;
    }

    @Override
    public Vector getStart() {
        return start;
    }
}
