/*
 * Draws an overlay of node bounds for a Window's tree, coloring each node through the shared
 * ColorProvider and highlighting the current selection. setViewHierarchy passes the visible and
 * all-node lists to the bounds layer and forces a redraw, while the selection layer listens to the
 * view selection itself. Outline width depends on both the hierarchy and the selection, so the
 * inner paint provider reads them from the outer view at paint time.
 */
package app.ui.selection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jw.devassist.R;

import app.ui.units.DensityHelper;

import state.ViewStateProvider;

import layers.BoundsLayer;
import layers.SelectionLayer;

import paint.ColorProvider;
import paint.ColoredPaint;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Window;

import app.util.style.ColorUtils;

public class HierarchyOverlayView extends ViewStateProvider {

    private static final String LOG_TAG = HierarchyOverlayView.class.getSimpleName();

    private final SelectionLayer selectionLayer;
    private final BoundsLayer hierarchyLayer;

    public HierarchyOverlayView(final Context context, final ColorProvider<AccessibilityNode> colorProvider) {
        super(context, null);
        // Renders the overlay into a hardware texture layer.
        this.setLayerType(LAYER_TYPE_HARDWARE, null);

        final SelectionLayer.PaintProvider selectionPaintProvider = new SelectionLayer.PaintProvider() {
            {
                this.paint = new ColoredPaint<>(new Paint(Paint.ANTI_ALIAS_FLAG));
                this.paint.setColor(ColorUtils.resolveDefaultColor(context, R.color.selected_background));
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColorProvider(colorProvider);
            }
        };
        this.selectionLayer = new SelectionLayer(selectionPaintProvider, this);
        // Registering the layer as a listener lets it follow selection changes without this view
        // forwarding them.
        this.getViewSelection().addListener(this.selectionLayer);

        this.hierarchyLayer = new BoundsLayer(
                new SelectionPaintProvider(context, ColorUtils.resolveDefaultColor(context, R.color.all_view_boundary_color), colorProvider),
                new BoundsLayer.OutlinePaintProvider(context, ColorUtils.resolveDefaultColor(context, R.color.all_view_boundary_color), colorProvider)
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a hierarchy is set; the selection fill is drawn first so the
        // bounds outlines land on top of it.
        if (this.getViewHierarchy() != null) {
            this.selectionLayer.draw(canvas);
            this.hierarchyLayer.draw(canvas);
        }
    }

    @Override
    public void setViewHierarchy(final Window root) {
        super.setViewHierarchy(root);

        // A null root clears both node lists in the layer.
        this.hierarchyLayer.setVisibleNodes(root == null ? null : root.getVisibleNodes());
        this.hierarchyLayer.setAllNodes(root != null
                ? root.getAllNodes()
                : null);
        this.invalidate();
    }

    /**
     * Inner class so that paintFor can read the outer view's hierarchy and selection.
     */
    public class SelectionPaintProvider extends BoundsLayer.NodePaintProvider {

        protected final DensityHelper dimens;

        public SelectionPaintProvider(Context context, int defaultColor, ColorProvider<AccessibilityNode> colorProvider) {
            super(context, defaultColor, colorProvider);
            this.dimens = DensityHelper.of(context);
        }

        @Override
        public Paint paintFor(AccessibilityNode node) {
            final Paint prepared = super.paintFor(node);
            if (prepared != null) {
                final Window root = HierarchyOverlayView.this.getViewHierarchy();
                final AccessibilityNode selection = HierarchyOverlayView.this.getViewSelection().getSelected();
                // The selected node and its ancestors get a 2 dp outline; width 0 gives Paint's
                // one-pixel hairline for every other node.
                if ((root != null && root.isAncestorOf(node, selection)) || node == selection) {
                    prepared.setStrokeWidth(this.dimens.dpToPx(2f));
                } else {
                    prepared.setStrokeWidth(0f);
                }
            }
            return prepared;
        }
    }
}
