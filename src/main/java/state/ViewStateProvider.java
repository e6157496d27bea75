/*
 * An abstract overlay view that owns a MutableViewSelection and the Window being inspected. Taps
 * on it become selections. When the finger lifts, findNodeAt picks, among the window's visible
 * nodes that contain the raw screen point, the one that BY_AREA orders first. setSelectedView then
 * stores that node and redraws. Subclasses narrow the candidates by overriding isSelectable.
 */
package state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Window;
import selection.MutableViewSelection;
import selection.ViewSelection;

/**
 * A view laid over the inspected screen: it holds the window shown and selects the smallest
 * selectable view under a tap.
 */
public abstract class ViewStateProvider extends View {

    private final MutableViewSelection viewSelection = new MutableViewSelection();
    private Window viewHierarchy;

    public ViewStateProvider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewSelection getViewSelection() {
        return viewSelection;
    }

    public Window getViewHierarchy() {
        return viewHierarchy;
    }

    public void setViewHierarchy(Window viewHierarchy) {
        this.viewHierarchy = viewHierarchy;
    }

    public void setSelectedView(AccessibilityNode node) {
        viewSelection.setSelectedView(node);
        // Redraws so that a subclass can show the new selection.
        invalidate();
    }

    protected boolean isSelectable(AccessibilityNode node) {
        return true;
    }

    /**
     * Node bounds are in screen coordinates, so the raw position of the tap is tested.
     */
    public AccessibilityNode findNodeAt(float screenX, float screenY) {
        List<AccessibilityNode> nodes = viewHierarchy != null ? viewHierarchy.getVisibleNodes() : null;
        AccessibilityNode found = null;
        if (nodes != null) {
            for (AccessibilityNode node : nodes) {
                if (isSelectable(node) && node.getBounds().contains(screenX, screenY)
                        && (found == null || AccessibilityNode.BY_AREA.compare(node, found) < 0)) {
                    found = node;
                }
            }
        }
        return found;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a hierarchy, touches fall through to normal View handling.
        if (viewHierarchy == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // A tap where no node is found selects null, which clears the selection.
            setSelectedView(findNodeAt(event.getRawX(), event.getRawY()));
        }
        // Every event is consumed, so the rest of the gesture, up to ACTION_UP, keeps coming to
        // this view.
        return true;
    }
}
