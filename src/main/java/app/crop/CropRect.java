package app.crop;

import android.graphics.PointF;
import android.graphics.RectF;

import geometry.Anchor;
import geometry.Vector;
import measure.Positioned;

/**
 * Rectangle, used for crop functions
 * Has a point and bounds items for geometry calculations
 */
public class CropRect implements Positioned {

    /** Point */
    public final PointF center = new PointF();

    /** Bounding rect */
    public final RectF rect = new RectF();

    /**
     * Bound to point, so it follows later point.set calls; it is never returned here.
     */
    private final Vector pointer = new Vector(center);
    /**
     * Wraps rect, so edits to rect show through getBounds() without rebuilding.
     */
    private final Anchor bounds = new Anchor(rect);

    @Override
    public Anchor getBounds() {
        return bounds;
    }

}
