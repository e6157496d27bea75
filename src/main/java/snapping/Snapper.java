/*
 * Snaps coordinates to a GridSpec's lines, using a DensityHelper to convert between pixels and the
 * grid's unit. snapX and snapY each handle one axis, and snapPoint changes the given point in
 * place and returns it.
 */
package snapping;

import android.graphics.PointF;

import app.layout2.GridSpec;
import app.ui.units.DensityHelper;

/**
 * Moves pixel coordinates to the nearest line of a grid. The grid's offset and resolution are in
 * its own unit, so a coordinate is converted to that unit, rounded to a line there, and converted
 * back to pixels.
 */
public class Snapper {
    private final DensityHelper converter;

    public Snapper(DensityHelper converter) {
        this.converter = converter;
    }

    private float snap(float px, float offset, float step, DensityHelper.DimensionUnit unit) {
        float value = converter.fromPx(unit, px);
        // Example: offset 4, step 8 and value 13 give 4 + round(9 / 8) * 8 = 4 + 1 * 8 = 12.
        float snapped = offset + Math.round((value - offset) / step) * step;
        return converter.toPx(unit, snapped);
    }

    public float snapX(float x, GridSpec grid) {
        return snap(x, grid.getOffset().x, grid.getResolution().getWidth(), grid.getUnit());
    }

    public float snapY(float y, GridSpec grid) {
        return snap(y, grid.getOffset().y, grid.getResolution().getHeight(), grid.getUnit());
    }

    public PointF snapPoint(PointF point, GridSpec grid) {
        point.set(snapX(point.x, grid), snapY(point.y, grid));
        return point;
    }
}
