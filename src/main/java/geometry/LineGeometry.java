/*
 * Computes 2D line intersections and a point-to-line distance in the parametric form p0 + t*s1,
 * where s1 is the direction of the first line. A cross-product denominator of zero means the two
 * directions are parallel, and no point is reported. intersectRay builds its second point in a
 * static scratch point and then uses the same formula as intersectSegments, with only a lower
 * bound on t.
 */
package geometry;

import android.graphics.PointF;

public class LineGeometry {

    /**
     * scratchA holds the point one unit along the ray in intersectRay, so that method allocates
     * nothing.
     */
    private static final PointF scratchA = new PointF();
    private static final PointF scratchB = new PointF();
    private static final PointF scratchC = new PointF();
    private static final PointF scratchD = new PointF();
    private static final PointF scratchE = new PointF();

    // Intersects the ray with the infinite line through a and b
    public static boolean intersectRay(PointF rayOrigin, PointF ray, PointF a, PointF b, PointF result) {
        // Origin plus the normalized ray makes s1 unit length, so t is the distance from the
        // origin. For example, origin (0,0), ray (3,0) and line x=2 through (2,0),(2,1) give
        // denominator 1, t=2 and result (2,0). A zero ray stays zero, which gives denominator 0
        // and false.
        PointF end = VectorMath.copy(scratchA, ray);
        VectorMath.normalize(end);
        VectorMath.add(end, rayOrigin);
        final float p0_x = rayOrigin.x;
        final float p0_y = rayOrigin.y;
        final float p1_x = end.x;
        final float p1_y = end.y;
        final float p2_x = a.x;
        final float p2_y = a.y;
        final float p3_x = b.x;
        final float p3_y = b.y;
        final float s1_y = p1_y - p0_y;
        final float s1_x = p1_x - p0_x;
        final float s2_x = p3_x - p2_x;
        final float s2_y = p3_y - p2_y;

        final float t, denominator;
        denominator = (-s2_x * s1_y + s1_x * s2_y);
        if (denominator == 0f) {
            return false;
        }
        t = (s2_x * (p0_y - p2_y) - s2_y * (p0_x - p2_x)) / denominator;
        // Only points behind the origin are rejected; the a-b line has no bounds.
        if (t < 0f) {
            return false;
        }

        if (result != null) {
            result.set(p0_x + (t * s1_x), p0_y + (t * s1_y));
        }

        return true;
    }

    public static boolean intersectSegments(PointF a, PointF b, PointF c, PointF d, PointF result) {
        final float p0_x = a.x;
        final float p0_y = a.y;
        final float p1_x = b.x;
        final float p1_y = b.y;
        final float p2_x = c.x;
        final float p2_y = c.y;
        final float p3_x = d.x;
        final float p3_y = d.y;
        final float s1_y = p1_y - p0_y;
        final float s1_x = p1_x - p0_x;
        final float s2_x = p3_x - p2_x;
        final float s2_y = p3_y - p2_y;

        final float s, t, denominator;
        denominator = (-s2_x * s1_y + s1_x * s2_y);
        // Collinear segments, even overlapping ones, also return false here.
        if (denominator == 0f) {
            return false;
        }

        // s is the position along c-d and t the position along a-b, and both must lie in [0,1].
        // For a(0,0) b(2,2) c(0,2) d(2,0): denominator -8, s=0.5, t=0.5, result (1,1).
        s = (-s1_y * (p0_x - p2_x) + s1_x * (p0_y - p2_y)) / denominator;
        if (s < 0f || s > 1f) {
            return false;
        }

        t = (s2_x * (p0_y - p2_y) - s2_y * (p0_x - p2_x)) / denominator;
        if (t < 0f || t > 1f) {
            return false;
        }

        if (result != null) {
            result.set(p0_x + (t * s1_x), p0_y + (t * s1_y));
        }

        return true;
    }

    /**
     * Perpendicular distance from (x3,y3) to the infinite line through the first two points,
     * computed as |cross product| / segment length. For the line (0,0)-(4,0) and the point (1,3)
     * this is 12/4=3. If the two line points are equal, the float division gives NaN or Infinity
     * rather than throwing.
     */
    public static float distanceToLine(float x1, float y1, float x2, float y2, float x3, float y3) {
        final float a = x2-x1;
        final float b = y2-y1;
        return Math.abs((x3-x1)*b - (y3-y1)*a) / (float)Math.sqrt(a*a+b*b);
    }

}
