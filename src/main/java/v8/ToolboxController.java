/*
 * Keeps the container rectangle the host reports and works out the toolbox's bounds from the mode,
 * the anchor and a remembered floating rectangle, sending each result through requestBounds. No
 * layout happens until updateBounds has given a non-empty container. A drag can begin only through
 * startDrag, and only in Floating mode over the toolbox. After that, onInterceptTouch claims the
 * gesture and onTouch shifts the floating rectangle by each move until UP or CANCEL.
 */
package v8;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Places a toolbox inside its container by mode and anchor, and moves it while a drag that
 * startDrag began goes on; the toolbox never leaves the container.
 */
public class ToolboxController {

    private final ToolboxContract toolbox;
    /**
     * Empty until updateBounds first runs, and applyLayout does nothing while it is empty.
     */
    private final RectF container = new RectF();
    /**
     * Holds the result of the last layout and also serves placeFloating as scratch; onTouch
     * reports its top as the offset.
     */
    private final RectF bounds = new RectF();
    /**
     * Where the floating toolbox was last placed; empty means it is placed anew at the anchor
     * edge. Minimized and Maximized layouts leave it alone, so going back to Floating restores the
     * earlier spot.
     */
    private final RectF floatingBounds = new RectF();
    private ToolboxMode mode;
    private HeaderAnchor anchor;
    private boolean dragging;
    /**
     * Raw screen position of the previous drag event; each move is measured from here, not from
     * where the drag began.
     */
    private float lastX;
    private float lastY;

    /**
     * Tells the toolbox the first mode and anchor, with null as the previous value. The toolbox is
     * not placed until a container arrives.
     */
    public ToolboxController(Context context, ToolboxContract toolbox, ToolboxMode mode, HeaderAnchor anchor) {
        this.toolbox = toolbox;
        this.mode = mode;
        this.anchor = anchor;
        toolbox.onModeChanged(null, mode);
        toolbox.onHeaderAnchorChanged(null, anchor);
    }

    public ToolboxMode getMode() {
        return mode;
    }

    public HeaderAnchor getAnchor() {
        return anchor;
    }

    public void setMode(ToolboxMode mode) {
        ToolboxMode old = this.mode;
        // Only a real change notifies the toolbox and lays out; setting the current mode again
        // does nothing.
        if (old != mode) {
            this.mode = mode;
            toolbox.onModeChanged(old, mode);
            // Becoming minimized lays out when the toolbox's conceal animation ends.
            if (mode != ToolboxMode.Minimized) {
                applyLayout();
            }
        }
    }

    public boolean containsPoint(float screenX, float screenY) {
        // Tests the bounds the toolbox itself reports rather than the controller's last computed
        // bounds.
        return toolbox.getToolboxBounds().contains(screenX, screenY);
    }

    /**
     * A container that stands where it stood asks for no new layout, so the layout pass that
     * reports it ends there.
     */
    public void updateBounds(RectF containerBounds) {
        if (container.equals(containerBounds)) {
            return;
        }
        container.set(containerBounds);
        applyLayout();
    }

    /**
     * The next layout places the toolbox at its anchor again.
     */
    public void resetPosition() {
        floatingBounds.setEmpty();
        applyLayout();
    }

    public boolean startDrag(float screenX, float screenY) {
        // If this fails, the flag returned is whatever dragging already was, so a call during an
        // ongoing drag still returns true.
        if (mode == ToolboxMode.Floating && containsPoint(screenX, screenY)) {
            dragging = true;
            lastX = screenX;
            lastY = screenY;
            toolbox.onDragStarted();
        }
        return dragging;
    }

    public boolean onInterceptTouch(MotionEvent event) {
        // Intercepts exactly while a drag is going on.
        return dragging;
    }

    public boolean onTouch(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves the remembered rectangle, and the layout below clamps it. For example, a
                // 200 px high rectangle with top 100, moved 50 down in a container from 0 to 320,
                // ends with top min(150, 320 - 200) = 120.
                floatingBounds.offset(event.getRawX() - lastX, event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                // The clamped result is written back into floatingBounds, so dragging past an edge
                // builds up no hidden offset, and moving back moves the toolbox at once.
                applyLayout();
                toolbox.onOffsetChanged(bounds.top);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both end the drag; any other action is consumed and changes
                // nothing.
                dragging = false;
                toolbox.onDragEnded();
                break;
            default:
                break;
        }
        return true;
    }

    public void applyLayout() {
        if (container.isEmpty()) {
            return;
        }
        switch (mode) {
            case Maximized:
                bounds.set(container);
                break;
            case Minimized:
                // Pinned to the container's bottom-right corner, with its size capped by the
                // container: a 100 x 60 minimized size in an 80 px wide container gets width 80.
                float w = Math.min(toolbox.getMinimizedWidth(), container.width());
                float h = Math.min(toolbox.getMinimizedHeight(), container.height());
                bounds.set(container.right - w, container.bottom - h, container.right, container.bottom);
                break;
            default:
                // Starts from the remembered rectangle, clamps it and remembers the result, so a
                // new container re-clamps the last floating spot.
                bounds.set(floatingBounds);
                placeFloating();
                floatingBounds.set(bounds);
                break;
        }
        // Sent on every layout, even when the bounds did not change.
        toolbox.requestBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * A size of 0 for a floating limit means no limit; a new toolbox takes the full width and
     * half the height, at its anchored edge.
     */
    private void placeFloating() {
        // A limit is capped by the container's size, and a limit that is not positive means the
        // container's size.
        float maxW = toolbox.getFloatingMaxWidth() > 0 ? Math.min(toolbox.getFloatingMaxWidth(), container.width()) : container.width();
        float maxH = toolbox.getFloatingMaxHeight() > 0 ? Math.min(toolbox.getFloatingMaxHeight(), container.height()) : container.height();
        // The minimum height is never below the header's height but never above maxH, so maxH wins
        // when the two conflict.
        float minH = Math.min(Math.max(toolbox.getFloatingMinHeight(), toolbox.getToolboxHeaderHeight()), maxH);
        // Empty here means floatingBounds was empty, on the first placement or after
        // resetPosition.
        if (bounds.isEmpty()) {
            // For a 0,0 to 1000 x 800 container with no limits, a 48 px header and no minimum:
            // minH is 48, height is max(48, 400) = 400, width is 1000, left is 0, and top is 0 for
            // Top or 800 - 400 = 400 for Bottom.
            float height = Math.max(minH, maxH / 2);
            float left = container.centerX() - maxW / 2;
            float top = anchor == HeaderAnchor.Top ? container.top : container.bottom - height;
            bounds.set(left, top, left + maxW, top + height);
        }
        // Size is clamped first, then position: the width is at most maxW and the height lies
        // between minH and maxH.
        float width = Math.min(bounds.width(), maxW);
        float height = Math.max(minH, Math.min(bounds.height(), maxH));
        // Keeps the left edge between the container's left and the farthest left position that
        // still fits the width; the top is handled the same way.
        float left = Math.max(container.left, Math.min(bounds.left, container.right - width));
        float top = Math.max(container.top, Math.min(bounds.top, container.bottom - height));
        bounds.set(left, top, left + width, top + height);
    }
}
