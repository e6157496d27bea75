/*
 * Draws node rectangles in two passes. First it outlines each window node that is not visible,
 * then it strokes the visible nodes with their own paint, so visible bounds end on top and no node
 * is drawn twice. A null list passed to a setter counts as empty.
 */
package layers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.TransformedBounds;
import paint.ColorProvider;
import paint.ColoredPaint;

/**
 * Outlines nodes' bounds: every node of the window with the outline paint, then the visible nodes
 * with the node paint on top.
 */
public class BoundsLayer {
    private final NodePaintProvider nodePaintProvider;
    private final NodePaintProvider outlinePaintProvider;
    private List<AccessibilityNode> visibleNodes = Collections.emptyList();
    private List<AccessibilityNode> allNodes = Collections.emptyList();
    /**
     * Mirrors visibleNodes so that draw can look nodes up in constant time.
     */
    private final Set<AccessibilityNode> visibleSet = new HashSet<>();

    public BoundsLayer(NodePaintProvider nodePaintProvider, OutlinePaintProvider outlinePaintProvider) {
        this.nodePaintProvider = nodePaintProvider;
        this.outlinePaintProvider = outlinePaintProvider;
    }

    public void setVisibleNodes(List<AccessibilityNode> nodes) {
        // Holds the given list, not a copy. visibleSet is rebuilt from that list only here, so
        // call this method again after changing the list.
        visibleNodes = nodes != null ? nodes : Collections.emptyList();
        visibleSet.clear();
        visibleSet.addAll(visibleNodes);
    }

    public void setAllNodes(List<AccessibilityNode> nodes) {
        allNodes = nodes != null ? nodes : Collections.emptyList();
    }

    public void draw(Canvas canvas) {
        for (AccessibilityNode node : allNodes) {
            // For example, with allNodes A, B, C and visibleNodes B, the first pass outlines A and
            // C and the second pass draws B.
            if (!visibleSet.contains(node)) {
                drawBounds(canvas, node, outlinePaintProvider.paintFor(node));
            }
        }
        for (AccessibilityNode node : visibleNodes) {
            drawBounds(canvas, node, nodePaintProvider.paintFor(node));
        }
    }

    /**
     * Draws the node's local bounds through its screen matrix.
     */
    public static void drawBounds(Canvas canvas, AccessibilityNode node, Paint paint) {
        final TransformedBounds bounds = node.getBounds();
        // A provider may give no paint and a node may have no bounds; either way nothing is drawn.
        if (paint == null || bounds == null) {
            return;
        }
        // save and restoreToCount undo the concat, so one node's matrix does not shift the next
        // node drawn on this canvas.
        final int count = canvas.save();
        canvas.concat(bounds.matrix);
        canvas.drawRect(bounds.bounds, paint);
        canvas.restoreToCount(count);
    }

    /**
     * A stroke paint in the node's color from the provider, else in the default color.
     */
    public static class NodePaintProvider {
        protected final ColoredPaint<AccessibilityNode> paint = new ColoredPaint<>(Paint.ANTI_ALIAS_FLAG);

        public NodePaintProvider(Context context, int defaultColor, ColorProvider<AccessibilityNode> colorProvider) {
            // Stroke only, so bounds are outlined rather than filled.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(defaultColor);
            paint.setColorProvider(colorProvider);
        }

        public Paint paintFor(AccessibilityNode node) {
            return paint.forItem(node);
        }
    }

    /**
     * Hairline outlines.
     */
    public static class OutlinePaintProvider extends NodePaintProvider {
        public OutlinePaintProvider(Context context, int defaultColor, ColorProvider<AccessibilityNode> colorProvider) {
            super(context, defaultColor, colorProvider);
            // A stroke width of 0 draws one-pixel hairlines whatever the canvas matrix's scale.
            paint.setStrokeWidth(0f);
        }
    }
}
