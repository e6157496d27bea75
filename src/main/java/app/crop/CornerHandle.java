package app.crop;

import android.graphics.PointF;

import geometry.Vector;
import measure.PointMarker;

/**
 * Handle where two sides meet to define the corner.
 */
public class CornerHandle implements PointMarker {
    /** marker position */
    public final PointF point = new PointF();

    /** is selected */
    public boolean active = false;

    /**
     * Wraps point itself, so moving point also moves the center returned below.
     */
    private final Vector pointer = new Vector(point);

    @Override
    public boolean isFilled() {
        // A filled marker means the handle is selected.
        return active;
    }

    @Override
    public Vector getCenter() {
        return pointer;
    }
}
