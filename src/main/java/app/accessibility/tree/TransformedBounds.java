/*
 * Keeps a node's rectangle in local space together with the matrix that maps it to screen space,
 * for hit testing. The constructor moves the rectangle to the origin, then builds the full matrix
 * from the global transform, the origin offset and the local transform. It also precomputes the
 * inverse and the mapped bounding box that contains() uses.
 */
package app.accessibility.tree;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TransformedBounds {
    public final RectF bounds;
    public final PointF origin;
    public final Matrix matrix;
    public final Matrix inverse;
    public final Matrix localMatrix;
    public final RectF mappedBounds;
    private final float[] point = new float[2];

    public TransformedBounds(@NonNull RectF bounds, @Nullable Matrix localTransformation, @Nullable Matrix globalTransformation) {
        this.bounds = new RectF(0, 0, bounds.width(), bounds.height());
        this.origin = new PointF(bounds.left, bounds.top);
        this.localMatrix = localTransformation != null ? new Matrix(localTransformation) : new Matrix();
        this.matrix = globalTransformation != null ? new Matrix(globalTransformation) : new Matrix();
        // Pre-operations act on a point first, so a local point goes through localMatrix, then the
        // offset, then the global transform; with identity matrices and origin (10,20), local
        // (0,0) lands at (10,20).
        this.matrix.preTranslate(origin.x, origin.y);
        this.matrix.preConcat(localMatrix);

        Matrix inverse = new Matrix();
        this.inverse = matrix.invert(inverse) ? inverse : null;

        this.mappedBounds = new RectF(this.bounds);
        this.matrix.mapRect(mappedBounds);
    }

    public boolean contains(float x, float y) {
        // The mapped box rejects misses quickly; for rotated or skewed nodes it is larger than the
        // node, so an invertible matrix gets an exact test in local space.
        if (mappedBounds.contains(x, y)) {
            if (inverse != null) {
                float[] p = this.point;
                p[0] = x;
                p[1] = y;
                inverse.mapPoints(p);
                return bounds.contains((int) p[0], (int) p[1]);
            }
            return true;
        }
        return false;
    }
}
