/*
 * Builds the measurement geometry between two rectangles, a start box and an end box, inside an
 * outer default box. Setters only store a value and raise the dirty flag, and apply rebuilds once
 * when the flag is set, so several setters can be batched. A rebuild returns every line, gap label
 * and size label to its pool. It then fills four frames of up to four lines each and copies them
 * into the lists the getters return, adding a distance label per gap line, a size label per box
 * and, when enabled, corner markers. The getters return the live internal lists, which are cleared
 * and refilled in place on the next rebuild.
 */
package measure;

import android.content.Context;
import android.graphics.PointF;

import com.jw.base.utils.log.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

import app.crop.CornerHandles;
import app.crop.EdgeHandle;
import app.crop.EdgeHandles;
import app.crop.RectHandle;
import app.crop.ValueHandle;
import geometry.LineGeometry;
import geometry.MathUtils;
import geometry.VectorMath;
import app.ui.units.DensityHelper;
import geometry.BoxBounds;
import geometry.Edges;

public class LayoutController {
    private static final String TAG = "h";
    private final List<EdgeHandle> startGuides;
    private final List<EdgeHandle> endGuides;
    private final List<EdgeHandle> startGaps;
    private final List<EdgeHandle> endGaps;
    private final List<ValueHandle> startGapLabels;
    private final List<ValueHandle> endGapLabels;
    /**
     * Pools of handles released by recycle and reused by the create methods, so a rebuild
     * allocates only when a pool runs dry.
     */
    private final Queue<EdgeHandle> linePool;
    private final Queue<ValueHandle> labelPool;
    private final Queue<RectHandle> sizePool;
    /**
     * Four-slot frames, one slot per side: first is left, second top, third right and fourth
     * bottom, as the compute methods fill them. A side that yields no line gets no handle.
     */
    private final EdgeHandles borderFrame;
    private final EdgeHandles guideFrame;
    private final EdgeHandles innerFrame;
    private final EdgeHandles cornerFrame;
    private final CornerHandles angleTracker;
    /**
     * Scratch corners of the start box (A, read by computeCorners and the crosses helpers) and of
     * the end box (B, read by computeInnerEdges). The crosses helpers are only meaningful right
     * after A has been set.
     */
    private final Edges tmpEdgesA;
    private final Edges tmpEdgesB;
    private final PointF tmpPoint;
    private final PointF tmpDirection;
    private final PointF tmpResult;
    private final List<PointMarker> angles;
    private final DensityHelper calculator;
    /**
     * Raised by the setters and cleared by apply just before it rebuilds.
     */
    private boolean dirty;
    private RectHandle startSizeLabel;
    private RectHandle endSizeLabel;
    /**
     * Outer box that every full-length border and guide line spans.
     */
    private BoxBounds defaultBounds = BoxBounds.EMPTY;
    /**
     * Start and end boxes stay null until set. With no start box, a rebuild produces no lines at
     * all.
     */
    private BoxBounds startBounds = null;
    private BoxBounds endBounds = null;
    private BoxBounds distanceLabelBounds = BoxBounds.EMPTY;
    private BoxBounds sizeLabelBounds = BoxBounds.EMPTY;
    private DensityHelper.DimensionUnit unit = DensityHelper.DimensionUnit.px;
    /**
     * Sides whose corner markers are marked active when angles are shown.
     */
    private List<Edges.Side> selectedItems;
    private boolean showAngles = false;

    public LayoutController(Context context) {
        selectedItems = new ArrayList<>(4);
        startGuides = new ArrayList<>(4);
        endGuides = new ArrayList<>(4);
        startGaps = new ArrayList<>(4);
        endGaps = new ArrayList<>(4);
        startGapLabels = new ArrayList<>(4);
        endGapLabels = new ArrayList<>(4);
        angles = new ArrayList<>(4);
        linePool = new ArrayDeque<>();
        labelPool = new ArrayDeque<>();
        sizePool = new ArrayDeque<>();
        borderFrame = new EdgeHandles();
        guideFrame = new EdgeHandles();
        innerFrame = new EdgeHandles();
        cornerFrame = new EdgeHandles();
        angleTracker = new CornerHandles();
        dirty = false;
        tmpEdgesA = new Edges();
        tmpEdgesB = new Edges();
        tmpPoint = new PointF();
        tmpDirection = new PointF();
        tmpResult = new PointF();
        this.calculator = new DensityHelper(context);
    }

    /**
     * Casts a ray outward from the midpoint of each end-box side to the same side of the start
     * box. The segment is kept only if it neither crosses the start box's opposite side nor cuts a
     * perpendicular inner line, so this must run after computeInnerEdges. Example: with the end
     * box's left side at x=50 and the start box spanning x=10 to 90, the ray from (50, cy) heading
     * left hits x=10 and gives a 40 px gap line.
     */
    private void computeCorners(BoxBounds previewBounds, BoxBounds selectionBounds) {
        if (!this.cornerFrame.isEmpty()) {
            throw new IllegalStateException();
        }

        tmpEdgesA.set(previewBounds.getRect());

        // expand left side
        VectorMath.set(tmpPoint, selectionBounds.left, selectionBounds.centerY());
        VectorMath.set(tmpDirection, -1.0f, 0);
        VectorMath.setZero(tmpResult);
        if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesA.topLeft, tmpEdgesA.bottomLeft, tmpResult)) { // find the intersection
            // Crossing the opposite side means the end box lies wholly past the start box, for
            // example entirely to its right, so the ray only reaches this side after passing
            // through the whole box.
            if (!this.crossesRight(tmpPoint, tmpResult) &&
                    !this.intersectsAny(tmpPoint, tmpResult, this.innerFrame.second, this.innerFrame.fourth)) {
                this.cornerFrame.first = this.createLine(tmpPoint, tmpResult);
            }
        }

        // expand right side
        VectorMath.set(tmpPoint, selectionBounds.right, selectionBounds.centerY());
        VectorMath.set(tmpDirection, 1.0f, 0);
        VectorMath.setZero(tmpResult);
        if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesA.topRight, tmpEdgesA.bottomRight, tmpResult)) { // find the intersection
            if (!this.crossesLeft(tmpPoint, tmpResult) &&
                    !this.intersectsAny(tmpPoint, tmpResult, this.innerFrame.second, this.innerFrame.fourth)) {
                this.cornerFrame.third = this.createLine(tmpPoint, tmpResult);
            }
        }

        // expand top side
        VectorMath.set(tmpPoint, selectionBounds.centerX(), selectionBounds.top);
        VectorMath.set(tmpDirection, 0, -1.0f);
        VectorMath.setZero(tmpResult);
        if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesA.topLeft, tmpEdgesA.topRight, tmpResult)) { // find the intersection
            if (!this.crossesBottom(tmpPoint, tmpResult) &&
                    !this.intersectsAny(tmpPoint, tmpResult, this.innerFrame.first, this.innerFrame.third)) {
                this.cornerFrame.second = this.createLine(tmpPoint, tmpResult);
            }
        }

        // expand bottom side
        VectorMath.set(tmpPoint, selectionBounds.centerX(), selectionBounds.bottom);
        VectorMath.set(tmpDirection, 0, 1.0f);
        VectorMath.setZero(tmpResult);
        if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesA.bottomLeft, tmpEdgesA.bottomRight, tmpResult)) { // find the intersection
            if (!this.crossesTop(tmpPoint, tmpResult) &&
                    !this.intersectsAny(tmpPoint, tmpResult, this.innerFrame.first, this.innerFrame.third)) {
                this.cornerFrame.fourth = this.createLine(tmpPoint, tmpResult);
            }
        }
    }

    /**
     * Casts a ray outward from the midpoint of each start-box side and first tests the end-box
     * side facing it (the end box lies wholly beyond), then the same side (the start side lies
     * inside the end box). The end-box side that is hit becomes a guide spanning the default box.
     * The stretch from the start side to the hit point becomes an inner gap line.
     */
    private void computeInnerEdges(BoxBounds previewBounds, BoxBounds selectionBounds) {
        if (!this.innerFrame.isEmpty()) {
            throw new IllegalStateException();
        }
        if (!this.guideFrame.isEmpty()) {
            throw new IllegalStateException();
        }

        this.tmpEdgesB.set(selectionBounds.getRect());

        // left inner edge
        VectorMath.set(tmpPoint, previewBounds.left, previewBounds.centerY());
        VectorMath.set(tmpDirection, -1.0f, 0);
        VectorMath.setZero(tmpResult);
        // Example: start box left side at x=200 and end box spanning x=40 to 120 over that height.
        // The leftward ray from (200, cy) meets the end box's right side at x=120, so a guide is
        // placed at x=120 and an 80 px inner line runs from 200 to 120.
        if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesB.topRight, tmpEdgesB.bottomRight, tmpResult)) { // find the intersection
            this.guideFrame.third = this.createRightLine(selectionBounds, this.defaultBounds);
        } else {
            if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesB.topLeft, tmpEdgesB.bottomLeft, tmpResult)) {
                this.guideFrame.first = this.createLeftLine(selectionBounds, this.defaultBounds);
            }
        }
        // tmpResult was zeroed before the casts, so a non-zero value is read as a hit from either
        // branch.
        if (!VectorMath.isZero(tmpResult)) {
            this.innerFrame.first = this.createLine(tmpPoint, tmpResult);
        }

        // right inner edge
        VectorMath.set(tmpPoint, previewBounds.right, previewBounds.centerY());
        VectorMath.set(tmpDirection, 1.0f, 0);
        VectorMath.setZero(tmpResult);
        if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesB.topLeft, tmpEdgesB.bottomLeft, tmpResult)) { // find the intersection
            this.guideFrame.first = this.createLeftLine(selectionBounds, this.defaultBounds);
        } else {
            if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesB.topRight, tmpEdgesB.bottomRight, tmpResult)) {
                this.guideFrame.third = this.createRightLine(selectionBounds, this.defaultBounds);
            }
        }
        if (!VectorMath.isZero(tmpResult)) {
            this.innerFrame.third = this.createLine(tmpPoint, tmpResult);
        }

        // top inner edge
        VectorMath.set(tmpPoint, previewBounds.centerX(), previewBounds.top);
        VectorMath.set(tmpDirection, 0, -1);
        VectorMath.setZero(tmpResult);
        if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesB.bottomLeft, tmpEdgesB.bottomRight, tmpResult)) { // find the intersection
            this.guideFrame.fourth = this.createBottomLine(selectionBounds, this.defaultBounds);
        } else {
            if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesB.topLeft, tmpEdgesB.topRight, tmpResult)) {
                this.guideFrame.second = this.createTopLine(selectionBounds, this.defaultBounds);
            }
        }
        if (!VectorMath.isZero(tmpResult)) {
            this.innerFrame.second = this.createLine(tmpPoint, tmpResult);
        }

        // bottom inner edge
        VectorMath.set(tmpPoint, previewBounds.centerX(), previewBounds.bottom);
        VectorMath.set(tmpDirection, 0, 1.0f);
        VectorMath.setZero(tmpResult);
        if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesB.topLeft, tmpEdgesB.topRight, tmpResult)) { // find the intersection
            this.guideFrame.second = this.createTopLine(selectionBounds, this.defaultBounds);
        } else {
            if (LineGeometry.intersectRay(tmpPoint, tmpDirection, tmpEdgesB.bottomLeft, tmpEdgesB.bottomRight, tmpResult)) {
                this.guideFrame.fourth = this.createBottomLine(selectionBounds, this.defaultBounds);
            }
        }
        if (!VectorMath.isZero(tmpResult)) {
            this.innerFrame.fourth = this.createLine(tmpPoint, tmpResult);
        }
    }

    /**
     * Places the start box's four sides as lines spanning the default box. The right and bottom
     * lines are dropped for a box with no width or height.
     */
    private void computeBorderLines(BoxBounds previewBounds) {
        if (!this.borderFrame.isEmpty()) {
            throw new IllegalStateException();
        }
        this.borderFrame.first = this.createLeftLine(previewBounds, this.defaultBounds);
        this.borderFrame.second = this.createTopLine(previewBounds, this.defaultBounds);
        this.borderFrame.third = this.createRightLine(previewBounds, this.defaultBounds);
        this.borderFrame.fourth = this.createBottomLine(previewBounds, this.defaultBounds);
    }

    private boolean hasLength(PointF p1, PointF p2) {
        // The pixel distance is converted to the current unit before the near-zero test, so the
        // cut-off applies in that unit.
        return !MathUtils.nearlyEqual(calculator.fromPx(unit, VectorMath.distance(p1, p2)), 0);
    }

    /**
     * Null edges are skipped, so a missing inner line never blocks a gap line.
     */
    private boolean intersectsAny(PointF p1, PointF p2, EdgeHandle... edges) {
        for (EdgeHandle edge : edges) {
            if (edge == null) {
                continue;
            }
            boolean intersects = LineGeometry.intersectSegments(p1, p2, edge.first, edge.second, null);
            if (intersects) {
                return true;
            }
        }
        return false;
    }

    private boolean crossesBottom(PointF p1, PointF p2) {
        return LineGeometry.intersectSegments(p1, p2, this.tmpEdgesA.bottomLeft, this.tmpEdgesA.bottomRight, null);
    }

    private boolean crossesLeft(PointF p1, PointF p2) {
        return LineGeometry.intersectSegments(p1, p2, this.tmpEdgesA.topLeft, this.tmpEdgesA.bottomLeft, null);
    }

    private boolean crossesRight(PointF p1, PointF p2) {
        return LineGeometry.intersectSegments(p1, p2, this.tmpEdgesA.topRight, tmpEdgesA.bottomRight, null);
    }

    private boolean crossesTop(PointF p1, PointF p2) {
        return LineGeometry.intersectSegments(p1, p2, this.tmpEdgesA.topLeft, tmpEdgesA.topRight, null);
    }

    /**
     * Returns null for a segment of near-zero length, which leaves that frame slot empty.
     */
    private EdgeHandle createLine(PointF a, PointF b) {
        if (!this.hasLength(a, b)) {
            return null;
        }
        EdgeHandle item = this.obtainLine();
        item.first.set(a);
        item.second.set(b);
        return item;
    }

    /**
     * Makes a horizontal line at the data box's bottom across the layout box's width, and returns
     * null unless the data has positive height. createLeftLine and createTopLine have no such
     * check.
     */
    private EdgeHandle createBottomLine(BoxBounds data, BoxBounds layout) {
        if (!(data.height() > 0)) {
            return null;
        }
        EdgeHandle item = this.obtainLine();
        item.first.set(layout.left, data.bottom);
        item.second.set(layout.right, data.bottom);
        return item;
    }

    /**
     * value is the edge length, and the rect is the layout box moved so its centre sits on the
     * edge's midpoint. Example: edge (0,0) to (100,0) gives value 100 and centre (50,0), and a 40
     * by 20 layout rect at the origin is offset to span (30,-10) to (70,10).
     */
    private ValueHandle createDistanceLabel(EdgeHandle edge, BoxBounds layout) {
        ValueHandle item = this.labelPool.poll();
        if (item == null) {
            Logger.d(TAG, "Creating new DistanceLabel, pool size: " + labelPool.size());
            item = new ValueHandle();
        }
        item.value = VectorMath.distance(edge.second, edge.first);
        item.center.set(edge.first);
        VectorMath.lerp(item.center, edge.second, 0.5f);
        item.rect.set(layout.getRect());
        item.rect.offset(item.center.x - item.rect.width() / 2f, item.center.y - item.rect.height() / 2f);
        return item;
    }

    private EdgeHandle createLeftLine(BoxBounds data, BoxBounds layout) {
        EdgeHandle item = this.obtainLine();
        item.first.set(data.left, layout.top);
        item.second.set(data.left, layout.bottom);
        return item;
    }

    /**
     * Takes a line from the pool or allocates a new one. Callers overwrite both of its points.
     */
    private EdgeHandle obtainLine() {
        EdgeHandle item = this.linePool.poll();
        if (item == null) {
            Logger.d(TAG, "Creating new Line, pool size: " + linePool.size());
            item = new EdgeHandle();
        }
        return item;
    }

    private EdgeHandle createRightLine(BoxBounds data, BoxBounds layout) {
        if (!(data.width() > 0)) {
            return null;
        }
        EdgeHandle item = this.obtainLine();
        item.first.set(data.right, layout.top);
        item.second.set(data.right, layout.bottom);
        return item;
    }

    /**
     * Stores the data's height and width, and centres a rect the size of layout on the data's
     * centre.
     */
    private RectHandle createSizeLabel(BoxBounds data, BoxBounds layout) {
        RectHandle item = this.sizePool.poll();
        if (item == null) {
            Logger.d(TAG, "Creating new SizeLabel, pool size: " + sizePool.size());
            item = new RectHandle();
        }
        item.height = data.height();
        item.width = data.width();
        item.center.set(data.centerX(), data.centerY());
        item.rect.set(layout.getRect());
        item.rect.offset(item.center.x - item.rect.width() / 2f, item.center.y - item.rect.height() / 2f);
        return item;
    }

    private EdgeHandle createTopLine(BoxBounds data, BoxBounds layout) {
        EdgeHandle item = this.obtainLine();
        item.first.set(layout.left, data.top);
        item.second.set(layout.right, data.top);
        return item;
    }

    /**
     * recycle must run first, and the checks after it throw IllegalStateException if any output
     * was left over. Inner edges and corners need both boxes; border lines and size labels need
     * only their own box.
     */
    private void rebuild() {
        this.recycle();
        if (!this.startGuides.isEmpty()) {
            throw new IllegalStateException();
        }
        if (!this.endGuides.isEmpty()) {
            throw new IllegalStateException();
        }
        if (!this.startGaps.isEmpty()) {
            throw new IllegalStateException();
        }
        if (!this.endGaps.isEmpty()) {
            throw new IllegalStateException();
        }
        if (!this.startGapLabels.isEmpty()) {
            throw new IllegalStateException();
        }
        if (this.startSizeLabel != null) {
            throw new IllegalStateException();
        }
        if (this.endSizeLabel != null) {
            throw new IllegalStateException();
        }
        if (!this.angles.isEmpty()) {
            throw new IllegalStateException();
        }
        if (this.startBounds != null) {
            this.computeBorderLines(this.startBounds);
            if (this.endBounds != null) {
                this.computeInnerEdges(this.startBounds, this.endBounds);
                this.computeCorners(this.startBounds, this.endBounds);
            }
        }
        if (this.startBounds != null) {
            this.startSizeLabel = this.createSizeLabel(this.startBounds, this.sizeLabelBounds);
        }
        if (this.endBounds != null) {
            this.endSizeLabel = this.createSizeLabel(this.endBounds, this.sizeLabelBounds);
        }

        // Frames map to draw lists: border goes to the start guides, guide to the end guides, inner
        // to the start gaps, corner to the end gaps. Only the gap lines get distance labels.
        this.borderFrame.collectInto(this.startGuides);
        this.guideFrame.collectInto(this.endGuides);
        this.innerFrame.collectInto(this.startGaps);
        this.cornerFrame.collectInto(this.endGaps);

        // Adds one distance label per gap line, each centred on its line using the shared distance
        // label box.
        for (EdgeHandle line : this.startGaps) {
            this.startGapLabels.add(this.createDistanceLabel(line, distanceLabelBounds));
        }
        for (EdgeHandle line : this.endGaps) {
            this.endGapLabels.add(this.createDistanceLabel(line, distanceLabelBounds));
        }

        // Markers come from the start box's corners. Handles for the selected sides get active
        // set, and all handles are published whether active or not.
        if (this.showAngles && this.startBounds != null) {
            this.angleTracker.setRect(this.startBounds.getRect());
            for (Edges.Side item : this.selectedItems) {
                this.angleTracker.getHandle(item).active = true;
            }
            this.angles.addAll(this.angleTracker.getHandles());
        }
    }

    /**
     * Returns every handle in the output lists to its pool before clearing the lists, so any
     * handle a caller still holds from a previous rebuild may be reused and overwritten.
     */
    private void recycle() {
        this.linePool.addAll(this.startGuides);
        this.linePool.addAll(this.endGuides);
        this.linePool.addAll(this.startGaps);
        this.linePool.addAll(this.endGaps);
        this.labelPool.addAll(this.startGapLabels);
        this.labelPool.addAll(this.endGapLabels);
        if (this.startSizeLabel != null) {
            this.sizePool.add(this.startSizeLabel);
        }
        if (this.endSizeLabel != null) {
            this.sizePool.add(this.endSizeLabel);
        }

        this.startGuides.clear();
        this.endGuides.clear();
        this.startGaps.clear();
        this.endGaps.clear();
        this.startGapLabels.clear();
        this.endGapLabels.clear();
        this.startSizeLabel = null;
        this.endSizeLabel = null;
        this.angles.clear();

        // Frames are cleared as well, because the compute methods throw when they find a frame
        // that is not empty.
        this.borderFrame.clear();
        this.innerFrame.clear();
        this.guideFrame.clear();
        this.cornerFrame.clear();
        this.angleTracker.resetToZero();
    }

    /**
     * Setters store the value and always raise dirty, even when the value is unchanged. Nothing is
     * recomputed until apply.
     */
    public void setDistanceLabelBounds(BoxBounds bounds) {
        distanceLabelBounds = bounds;
        dirty = true;
    }

    public void setSizeLabelBounds(BoxBounds bounds) {
        sizeLabelBounds = bounds;
        dirty = true;
    }

    public void setDefaultBounds(BoxBounds bounds) {
        defaultBounds = bounds;
        dirty = true;
    }

    public void setShowAngles(boolean value) {
        showAngles = value;
        dirty = true;
    }

    public void setEndBounds(BoxBounds bounds) {
        endBounds = bounds;
        dirty = true;
    }

    public void setSelectedItems(Collection<Edges.Side> items) {
        // List.equals only matches another List with the same order, so passing any other
        // collection type, such as a Set, always counts as a change. A null collection throws at
        // addAll.
        if (!this.selectedItems.equals(items)) {
            this.selectedItems.clear();
            this.selectedItems.addAll(items);
            this.dirty = true;
        }
    }

    public void setStartBounds(BoxBounds bounds) {
        startBounds = bounds;
        dirty = true;
    }

    public List<ValueHandle> getEndGapLabels() {
        return endGapLabels;
    }

    public List<EdgeHandle> getEndGaps() {
        return endGaps;
    }

    public List<EdgeHandle> getEndGuides() {
        return endGuides;
    }

    /**
     * Null until a rebuild runs with the end box set.
     */
    public RectHandle getEndSizeLabel() {
        return endSizeLabel;
    }

    public List<ValueHandle> getStartGapLabels() {
        return startGapLabels;
    }

    public List<PointMarker> getAngles() {
        return angles;
    }

    public List<EdgeHandle> getStartGaps() {
        return startGaps;
    }

    public List<EdgeHandle> getStartGuides() {
        return startGuides;
    }

    public RectHandle getStartSizeLabel() {
        return startSizeLabel;
    }

    /**
     * Rebuilds at most once per batch of setters. When nothing has changed, all outputs stay
     * untouched.
     */
    public void apply() {
        if (dirty) {
            dirty = false;
            rebuild();
        }
    }
}
