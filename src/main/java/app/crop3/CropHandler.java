/*
 * Turns touch events into drags that move one edge of a crop rectangle or the whole frame,
 * snapping the result to a grid. A down event picks the nearest edge or the centre within a touch
 * radius and snapshots the bounds. Each move rebuilds a working rectangle from that snapshot and
 * the pointer delta. Up or cancel writes the working rectangle back into the bounds. Listeners get
 * a start, updates that are sent only when the rectangle really changed, and an end. The grid used
 * for snapping is either the one set by the caller or a default 1x1 grid in the current unit.
 */
package app.crop3;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import collection.CompactSet;
import geometry.LineGeometry;
import geometry.RectMath;
import geometry.VectorMath;
import app.layout2.GridSpec;
import app.layout2.LayoutGrid;
import geometry.Anchor;
import geometry.BoxBounds;
import geometry.Edges;
import geometry.Vector;
import snapping.Snapper;
import app.ui.units.DensityHelper;

public class CropHandler
{
    /**
     * Arrays.sort on objects is stable, so handles at equal distance keep their current array
     * order and the first of them wins.
     */
    private static final Comparator<Handle> DISTANCE_ORDER = (a, b) -> compareDistance(a, b);

    private final DensityHelper densityHelper;
    private final Snapper snapper;
    /**
     * While false, onTouchEvent ignores every event and returns false.
     */
    private boolean enabled = false;
    /**
     * The rectangle being edited; a finished drag writes its result straight into this object.
     */
    private RectF bounds;

    private boolean useGrid = true;
    private DensityHelper.DimensionUnit unit = DensityHelper.DimensionUnit.px;
    private GridSpec grid;
    /**
     * Starts as a 1x1 grid in the current unit, so snapping works before any grid is set.
     */
    private GridSpec activeGrid = createGrid(unit);

    private final List<Listener> listeners = new LinkedList<>();

    /**
     * Added to the rounded event coordinates, so all hit tests and deltas use the shifted
     * coordinate space.
     */
    private int offsetX;
    private int offsetY;
    private boolean dragging;
    private DragMode dragMode;
    private final PointF downPoint = new PointF();
    private final PointF currentPoint = new PointF();
    /**
     * Copy of the bounds taken at touch down; every move is measured from it, so deltas never
     * build up.
     */
    private final RectF originRect = new RectF();
    /**
     * Result of the drag in progress; it reaches the bounds only in endDrag.
     */
    private final RectF workRect = new RectF();

    /**
     * Wrappers handed to listeners in place of the raw points and rectangles.
     */
    private final Vector downPointer = new Vector(downPoint);
    private final Vector currentPointer = new Vector(currentPoint);
    private final Anchor originRectPointer = new Anchor(originRect);
    private final Anchor workRectPointer = new Anchor(workRect);

    private final PointF tmpPoint = new PointF();
    private final PointF tmpCenter = new PointF();
    /**
     * Work rectangle from the previous move, kept only to tell whether this move changed anything.
     */
    private final RectF previousRect = new RectF();
    private final Edges handleLayout = new Edges();

    private final PointF snapOffset = new PointF();
    private final PointF snapPoint = new PointF();

    private final Handle leftEdge = new Handle(DragMode.MoveLeftEdge);
    private final Handle rightEdge = new Handle(DragMode.MoveRightEdge);
    private final Handle topEdge = new Handle(DragMode.MoveTopEdge);
    private final Handle bottomEdge = new Handle(DragMode.MoveBottomEdge);
    private final Handle frameHandle = new Handle(DragMode.MoveFrame);

    /**
     * Reordered in place by every hit test, so its order carries no meaning between calls.
     */
    private final Handle[] handles = {leftEdge, rightEdge, topEdge, bottomEdge, frameHandle};

    public CropHandler(Context context)
    {
        densityHelper = new DensityHelper(context);
        snapper = new Snapper(densityHelper);
    }

    private boolean startDrag(int x, int y)
    {
        // A second down while a drag is running is rejected, as is any touch before bounds are
        // set.
        if (bounds == null || dragging) {
            return false;
        }

        DragMode mode = findEdgeAt(x, y, bounds);
        if (mode == null) {
            return false;
        }

        endDrag();

        dragging = true;
        dragMode = mode;
        downPoint.set(x, y);
        currentPoint.set(x, y);
        // Both rectangles start equal to the bounds, so a drag with no movement leaves the bounds
        // as they were.
        originRect.set(bounds);
        workRect.set(bounds);
        notifyStart(dragMode, downPointer);

        return true;
    }

    private static GridSpec createGrid(DensityHelper.DimensionUnit unit)
    {
        return LayoutGrid.builder()
                .resolution(new SizeF(1.0F, 1.0F))
                .unit(unit)
                .build();
    }

    private boolean continueDrag(int x, int y)
    {
        if (!dragging) {
            return false;
        }

        currentPoint.set(x, y);
        // Moves that snap to the same rectangle send no update, yet the event still counts as
        // handled.
        if (applyDrag(dragMode, downPoint, currentPoint, originRect)) {
            notifyUpdate(dragMode, downPointer, currentPointer, workRectPointer);
        }

        return true;
    }

    private boolean endDrag()
    {
        if (!dragging) {
            return false;
        }

        // Kept in a local because dragMode is cleared before the end notification goes out.
        DragMode mode = dragMode;

        dragging = false;
        dragMode = null;

        if (bounds != null) {
            // If bounds were cleared during the drag, the result is dropped but listeners still
            // get onEnd.
            bounds.set(workRect);
        }

        notifyEnd(mode);

        return true;
    }

    private CropHandler.DragMode findEdgeAt(int x, int y, RectF rect)
    {
        VectorMath.set(tmpCenter, rect.centerX(), rect.centerY());

        leftEdge.distance = LineGeometry.distanceToLine(
                rect.left,
                rect.top,
                rect.left,
                rect.bottom,
                x,
                y
        );

        rightEdge.distance = LineGeometry.distanceToLine(
                rect.right,
                rect.top,
                rect.right,
                rect.bottom,
                x,
                y
        );

        topEdge.distance = LineGeometry.distanceToLine(
                rect.left,
                rect.top,
                rect.right,
                rect.top,
                x,
                y
        );

        bottomEdge.distance = LineGeometry.distanceToLine(
                rect.left,
                rect.bottom,
                rect.right,
                rect.bottom,
                x,
                y
        );

        // The whole frame is picked by distance to the rectangle's centre; each edge is picked by
        // the LineGeometry distance to its line.
        frameHandle.distance = VectorMath.distance(
                rect.centerX(),
                rect.centerY(),
                x,
                y
        );

        Arrays.sort(handles, DISTANCE_ORDER);

        Handle current = handles[0];
        // The radius is 36dp converted to pixels, so it is the same physical size on any screen
        // density. A touch farther than that from every handle starts no drag.
        if (current.distance <= densityHelper.dpToPx(36.0F)) {
            return current.mode;
        }

        return null;
    }

    private static int compareDistance(Handle a, Handle b)
    {
        return Float.compare(a.distance, b.distance);
    }

    private void notifyUpdate(DragMode dragMode, Vector downPoint, Vector currentPoint, Anchor workRectPointer)
    {
        for (Listener l : listeners) {
            l.onUpdate(dragMode, downPoint, currentPoint, workRectPointer);
        }
    }

    private void notifyStart(DragMode dragMode, Vector downPoint)
    {
        for (Listener l : listeners) {
            l.onStart(dragMode, downPoint);
        }
    }

    private void notifyEnd(DragMode dragMode)
    {
        for (Listener l : listeners) {
            l.onEnd(dragMode);
        }
    }

    private boolean applyDrag(DragMode dragMode, PointF down, PointF point, RectF originRect)
    {
        // tmpPoint holds the total pointer movement since touch down, for example down (100,50)
        // and now (130,45) gives (30,-5).
        VectorMath.copy(tmpPoint, point);
        VectorMath.subtract(tmpPoint, down);
        // The work rectangle is rebuilt from the origin on each move, so snapping never compounds
        // from one move to the next.
        previousRect.set(workRect);
        workRect.set(originRect);

        switch (dragMode) {
            case MoveFrame:
                // Compared with squared distances, which keeps the same order without a square
                // root.
                float distance = Float.MAX_VALUE;
                workRect.offset(tmpPoint.x, tmpPoint.y);

                // Shift the frame by the smallest move that snaps one of its corners to the grid
                VectorMath.setZero(snapOffset);
                handleLayout.setRect(workRect);
                for (PointF handlePoint : handleLayout.getPoints()) {
                    VectorMath.copy(snapPoint, handlePoint);
                    snapper.snapPoint(snapPoint, activeGrid);

                    // The point whose snapped position is nearest wins. If one corner would move
                    // 0.2 and another 0.4 to reach the grid, the whole frame shifts by the 0.2
                    // offset.
                    float currentDistance = VectorMath.distanceSquared(snapPoint, handlePoint);
                    if (currentDistance < distance) {
                        distance = currentDistance;
                        VectorMath.copy(snapOffset, snapPoint);
                        VectorMath.subtract(snapOffset, handlePoint);
                    }
                }

                workRect.offset(snapOffset.x, snapOffset.y);
                break;
            case MoveLeftEdge:
                // Only the dragged edge moves and snaps, on its own axis; the other three stay at
                // their origin values.
                workRect.left = snapper.snapX(originRect.left + tmpPoint.x, activeGrid);
                break;
            case MoveRightEdge:
                workRect.right = snapper.snapX(originRect.right + tmpPoint.x, activeGrid);
                break;
            case MoveTopEdge:
                workRect.top = snapper.snapY(originRect.top + tmpPoint.y, activeGrid);
                break;
            case MoveBottomEdge:
                workRect.bottom = snapper.snapY(originRect.bottom + tmpPoint.y, activeGrid);
                break;
            default:
                throw new Error("Not supported case: " + dragMode);
        }

        // Run for every mode, before the change check.
        RectMath.normalizeRect(workRect);

        // True only when this move gives a rectangle that differs from the previous one.
        return !previousRect.equals(workRect);
    }

    public void addListener(Listener listener)
    {
        // A listener already in the list, by equals, is not added twice, so it gets each event
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Scratch entry for the hit test: the drag mode it starts plus the last distance measured to
     * it.
     */
    private static class Handle
    {
        final DragMode mode;

        float distance;

        Handle(DragMode mode)
        {
            this.mode = mode;
        }
    }

    /**
     * Each mode lists the corner sides of the rectangle it moves: four for the frame and the two
     * ends of the edge for each edge mode.
     */
    public enum DragMode
    {
        MoveFrame(Edges.Side.LeftTop, Edges.Side.LeftBottom, Edges.Side.RightTop, Edges.Side.RightBottom),
        MoveLeftEdge(Edges.Side.LeftTop, Edges.Side.LeftBottom),
        MoveRightEdge(Edges.Side.RightTop, Edges.Side.RightBottom),
        MoveTopEdge(Edges.Side.LeftTop, Edges.Side.RightTop),
        MoveBottomEdge(Edges.Side.LeftBottom, Edges.Side.RightBottom);

        Set<Edges.Side> handles;

        DragMode(Edges.Side... sides)
        {
            // Wrapped as unmodifiable, so callers of getHandles can read the set but not change
            // it.
            Set<Edges.Side> handles = new CompactSet<>(Arrays.asList(sides));
            this.handles = Collections.unmodifiableSet(handles);
        }

        public Set<Edges.Side> getHandles()
        {
            return handles;
        }
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        if (!enabled) {
            return false;
        }

        int action = event.getActionMasked();
        // Raw coordinates are rounded to whole pixels before the offset is added.
        int x = Math.round(event.getX()) + offsetX;
        int y = Math.round(event.getY()) + offsetY;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return startDrag(x, y);
            case MotionEvent.ACTION_MOVE:
                return continueDrag(x, y);
            // Up and cancel both commit the work rectangle; there is no path that drops a drag.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return endDrag();
            default:
                return false;
        }
    }

    public void cancel()
    {
        endDrag();
    }

    public void setGrid(GridSpec grid)
    {
        this.grid = grid;
        updateGrid();
    }

    private void updateGrid()
    {
        // A unit change while a custom grid is active leaves that grid in place; the unit only
        // affects the default grid.
        if (useGrid && grid != null) {
            activeGrid = grid;
        } else {
            activeGrid = createGrid(unit);
        }
    }

    public void setBounds(BoxBounds rectF)
    {
        // Passing null makes later touches start no drag until new bounds are set.
        bounds = rectF != null ? rectF.getRect() : null;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        // Disabling in the middle of a drag commits it and sends onEnd, rather than leaving it
        // open.
        if (!enabled) {
            endDrag();
        }
    }

    public void setUnit(DensityHelper.DimensionUnit unit)
    {
        this.unit = unit;
        updateGrid();
    }

    public interface Listener
    {
        void onUpdate(DragMode dragMode, Vector downPoint, Vector currentPoint, Anchor workRectPointer);

        void onStart(DragMode dragMode, Vector pointer);

        void onEnd(DragMode dragMode);
    }
}
