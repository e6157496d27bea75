/*
 * Draws only the selected node. The selection calls onSelectedViewChanged, which stores the node
 * and invalidates the host view, and the host's next draw calls draw. Drawing goes through
 * BoundsLayer.drawBounds with the provider's paint, so nothing shows until a subclass sets that
 * paint.
 */
package layers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.accessibility.tree.AccessibilityNode;
import paint.ColoredPaint;
import selection.ViewSelection;

/**
 * Fills the selected node's bounds; as a listener of the host's selection it follows it and
 * redraws the host.
 */
public class SelectionLayer implements ViewSelection.Listener {

    /**
     * Holds the fill paint, set up by the subclass.
     */
    public static class PaintProvider {
        protected ColoredPaint<AccessibilityNode> paint;

        public Paint paintFor(AccessibilityNode node) {
            // Returns null until a subclass assigns paint; drawBounds then skips the node.
            return paint != null ? paint.forItem(node) : null;
        }
    }

    private final PaintProvider paintProvider;
    private final View host;
    private AccessibilityNode selected;

    public SelectionLayer(PaintProvider paintProvider, View host) {
        this.paintProvider = paintProvider;
        this.host = host;
    }

    @Override
    public void onSelectedViewChanged(AccessibilityNode newValue, AccessibilityNode oldValue) {
        selected = newValue;
        host.invalidate();
    }

    public void draw(Canvas canvas) {
        if (selected != null) {
            BoundsLayer.drawBounds(canvas, selected, paintProvider.paintFor(selected));
        }
    }
}
