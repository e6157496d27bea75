/*
 * Draws the measurement geometry held by a LayoutController onto a canvas as plain guide lines,
 * gap lines with a filled triangular head, and round markers. draw reads the controller's current
 * lists on every call, and those lists only change when the controller's apply rebuilds them. End
 * items are painted before start items, so start items land on top. Any group whose paint, or the
 * dot radius, is null in the PaintSet is skipped. The paths and the two scratch vectors are reused
 * on every call, so one instance must not draw from two threads at once.
 */
package measure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

import geometry.VectorMath;
import app.ui.units.DensityHelper;

public class ArrowRenderer {
    private final LayoutController controller;
    private final DensityHelper helper;
    private final Paint startPaint;
    private final Paint endPaint;
    private final Path arrowPath;
    private final Path linePath;
    /**
     * Leg length in pixels, converted from 8 dp by the density helper.
     */
    private final float arrowBase; // length of each arrow leg
    private final float arrowAngle; // half-angle in degrees
    private final PaintSet paints;
    /**
     * Scratch vectors reused for every head: leg holds the offset from the tip, and legEnd holds
     * the absolute corner point.
     */
    private final PointF leg = new PointF();
    private final PointF legEnd = new PointF();

    public ArrowRenderer(Context context, LayoutController controller, PaintSet paints) {
        this.controller = controller;
        this.paints = paints;

        this.helper = new DensityHelper(context);
        this.arrowPath = new Path();
        this.arrowPath.setFillType(Path.FillType.EVEN_ODD);
        this.linePath = new Path();
        this.arrowBase = helper.dpToPx(8);
        this.arrowAngle = 22.5f;

        // Heads are filled with a copy of the arrow paint forced to FILL, while the shaft keeps
        // the original paint. A null arrow paint leaves this copy null, which makes drawArrows
        // skip the whole group.
        if (this.paints.firstArrowPaint != null) {
            this.startPaint = new Paint(this.paints.firstArrowPaint);
            this.startPaint.setStyle(Paint.Style.FILL);
        } else {
            this.startPaint = null;
        }

        if (this.paints.secondArrowPaint != null) {
            this.endPaint = new Paint(this.paints.secondArrowPaint);
            this.endPaint.setStyle(Paint.Style.FILL);
        } else {
            this.endPaint = null;
        }
    }

    // ---------------- PRIVATE ----------------

    private void drawArrow(Canvas canvas, float startX, float startY, float endX, float endY, Paint linePaint, Paint arrowPaint) {
        canvas.drawLine(startX, startY, endX, endY, linePaint);

        arrowPath.reset();
        arrowPath.moveTo(endX, endY);

        // create first leg of arrow
        VectorMath.set(leg, startX, startY);
        VectorMath.subtract(leg, endX, endY);
        // The head points at (endX, endY). leg runs from the tip back toward the start and is
        // scaled to arrowBase, then turned by arrowAngle, so for a line along the x axis the first
        // corner sits 8 dp from the tip and 22.5 degrees off the shaft.
        VectorMath.setLength(leg, arrowBase);
        VectorMath.rotateDegrees(leg, arrowAngle);
        VectorMath.copy(legEnd, leg);
        VectorMath.add(legEnd, endX, endY);
        arrowPath.lineTo(legEnd.x, legEnd.y);

        // create second leg of arrow
        VectorMath.rotateDegrees(leg, arrowAngle * -2);
        // Turning back by twice the angle puts the second corner 22.5 degrees on the other side,
        // giving a 45 degree head. close then joins it back to the tip.
        VectorMath.copy(legEnd, leg);
        VectorMath.add(legEnd, endX, endY);
        arrowPath.lineTo(legEnd.x, legEnd.y);

        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);
    }

    private void drawArrows(Canvas canvas, List<? extends Segment> segments, Paint linePaint, Paint arrowPaint) {
        if (linePaint == null || arrowPaint == null) {
            return;
        }
        for (Segment segment : segments) {
            // Start and end are passed swapped, so the head lands on each segment's start point.
            drawArrow(canvas, segment.getEnd().getX(), segment.getEnd().getY(), segment.getStart().getX(), segment.getStart().getY(), linePaint, arrowPaint);
        }
    }

    /**
     * Markers whose isFilled is true are drawn with the fifth argument and the rest with the
     * fourth. A null radius draws nothing, and a null paint skips only its own group.
     */
    private void drawDots(Canvas canvas, List<PointMarker> points, Float radius, Paint linePaint, Paint fillPaint) {
        if (radius == null) {
            return;
        }
        if (fillPaint != null) {
            for (PointMarker corner : points) {
                if (corner.isFilled()) {
                    canvas.drawCircle(corner.getCenter().getX(), corner.getCenter().getY(), radius, fillPaint);
                }
            }
        }
        if (linePaint != null) {
            for (PointMarker corner : points) {
                if (!corner.isFilled()) {
                    canvas.drawCircle(corner.getCenter().getX(), corner.getCenter().getY(), radius, linePaint);
                }
            }
        }
    }

    private void drawLines(Canvas canvas, List<? extends Segment> segments, Paint paint) {
        if (paint == null) {
            return;
        }
        for (Segment segment : segments) {
            linePath.reset();
            // Each segment becomes its own two-point path, running from end to start, and the path
            // is reset before every use.
            linePath.moveTo(segment.getEnd().getX(), segment.getEnd().getY());
            linePath.lineTo(segment.getStart().getX(), segment.getStart().getY());
            canvas.drawPath(linePath, paint);
        }
    }

    public void draw(Canvas canvas) {
        drawLines(canvas, controller.getEndGuides(), paints.secondLinePaint);
        drawArrows(canvas, controller.getEndGaps(), paints.secondArrowPaint, endPaint);
        drawLines(canvas, controller.getStartGuides(), paints.firstLinePaint);
        drawArrows(canvas, controller.getStartGaps(), paints.firstArrowPaint, startPaint);
        drawDots(canvas, controller.getAngles(), paints.dotRadius, paints.dotPaint, paints.dotOutlinePaint);
    }

    /**
     * Paint options filled in by the caller; every field is optional, and a null field turns off
     * the group that uses it.
     */
    public static class PaintSet {
        public Paint firstLinePaint;
        public Paint secondLinePaint;
        public Paint firstArrowPaint;
        public Paint secondArrowPaint;
        public Float dotRadius;
        public Paint dotPaint;
        public Paint dotOutlinePaint;
    }
}
