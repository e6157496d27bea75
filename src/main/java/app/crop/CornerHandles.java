/*
 * Keeps four corner handles for a crop rectangle and exposes them singly, by side, or as a
 * read-only list. setRect places each handle on its corner of a given rectangle and clears
 * selection, while resetToZero moves them all to the origin.
 */
package app.crop;

import android.graphics.RectF;

import geometry.Edges.Side;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Set of handles on corners of crop rect
 *
 * @see CornerHandle
 */
public class CornerHandles {

    /** top-left handle */
    public final CornerHandle leftTop = new CornerHandle();

    /** top-right handle */
    public final CornerHandle rightTop = new CornerHandle();

    /** bottom-left handle */
    public final CornerHandle leftBottom = new CornerHandle();

    /** bottom-right handle */
    public final CornerHandle rightBottom = new CornerHandle();

    /** List view for iterating */
    public final List<CornerHandle> handleList = new ArrayList<>(4);
    /**
     * Read-only view over handleList, so later changes to handleList still show through it.
     */
    public final List<CornerHandle> handleListView = Collections.unmodifiableList(handleList);

    public CornerHandles() {
        // The list order goes clockwise from top-left: leftTop, rightTop, rightBottom, leftBottom.
        handleList.add(leftTop);
        handleList.add(rightTop);
        handleList.add(rightBottom);
        handleList.add(leftBottom);
    }

    public List<CornerHandle> getHandles() {
        return handleListView;
    }

    public CornerHandle getHandle(Side side) {
        switch (side) {
            case LeftTop: return leftTop;
            case RightTop: return rightTop;
            case LeftBottom: return leftBottom;
            case RightBottom: return rightBottom;
            // Any Side value other than the four corners throws an Error.
            default: throw new Error("Not implemented case: " + side);
        }
    }

    public void resetActive() {
        leftTop.active = false;
        rightTop.active = false;
        leftBottom.active = false;
        rightBottom.active = false;
    }

    public void resetToZero() {
        leftTop.point.set(0, 0);
        rightTop.point.set(0, 0);
        leftBottom.point.set(0, 0);
        rightBottom.point.set(0, 0);
        resetActive();
    }

    /**
     * The coordinates are copied into each handle's own PointF, so a later change to rect leaves
     * the handles where they are.
     */
    public void setRect(RectF rect) {
        leftTop.point.set(rect.left, rect.top);
        rightTop.point.set(rect.right, rect.top);
        leftBottom.point.set(rect.left, rect.bottom);
        rightBottom.point.set(rect.right, rect.bottom);
        resetActive();
    }
}
