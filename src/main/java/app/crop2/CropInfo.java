/*
 * Models a crop rectangle with three labels: a crop label, a fallback label, and an active label.
 * The active label is the crop label while the rectangle still matches the mapped bounds of its
 * source node, and the fallback label otherwise. The constructors and setBounds pick the active
 * label with chooseLabel, while set copies all three labels unchanged from another
 * LayoutFrameSource. The rectangle is stored in a single RectF that is updated in place, and shape
 * is built once from it. toString shows the active label's text.
 */
package app.crop2;

import android.graphics.RectF;

import java.util.Objects;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.NodeLabel;
import app.layout2.LayoutFrameSource;

import geometry.Anchor;

public class CropInfo implements LayoutFrameSource {
    /**
     * Only updated through set calls, never reassigned, so the instance handed to shape at
     * construction stays the one in use.
     */
    private final RectF bounds = new RectF();
    private AccessibilityNode source;
    private NodeLabel activeLabel;
    private NodeLabel cropLabel;
    private NodeLabel fallbackLabel;
    private final Anchor shape = new Anchor(this.bounds);

    /**
     * Bounds are copied from the node's mapped bounds, so the comparison below matches and the
     * active label starts as the crop label. A null primary takes the node's own label, and a null
     * secondary takes "Crop".
     */
    public CropInfo(AccessibilityNode view, NodeLabel primaryLabel, NodeLabel secondaryLabel) {
        RectF rect = view.getBounds().mappedBounds;
        this.bounds.set(rect);
        this.source = view;
        this.cropLabel = primaryLabel == null ? sourceLabel(view) : primaryLabel;
        this.fallbackLabel = secondaryLabel == null ? defaultCropLabel() : secondaryLabel;
        this.activeLabel = chooseLabel(this.bounds, getSourceBounds(view), this.cropLabel, this.fallbackLabel);
    }

    /**
     * Unlike the node constructor, a null primary label stays null here.
     */
    public CropInfo(RectF bounds, NodeLabel primaryLabel, NodeLabel secondaryLabel) {
        this.bounds.set(bounds);
        this.source = null;
        this.cropLabel = primaryLabel;
        this.fallbackLabel = secondaryLabel == null ? defaultCropLabel() : secondaryLabel;
        // The choice compares against null source bounds, so a rectangle crop always gets the
        // fallback label here, defaulted when the secondary argument is null.
        this.activeLabel = chooseLabel(bounds, getSourceBounds(this.source), this.cropLabel, this.fallbackLabel);
    }

    /**
     * Copy constructor; set overwrites every label and the view from the given crop.
     */
    public CropInfo(LayoutFrameSource crop) {
        this.activeLabel = NodeLabel.EMPTY;
        this.cropLabel = NodeLabel.EMPTY;
        this.fallbackLabel = NodeLabel.EMPTY;
        set(crop);
    }

    private static NodeLabel defaultCropLabel() {
        return NodeLabel.of("Crop");
    }

    private static NodeLabel sourceLabel(AccessibilityNode node) {
        return NodeLabel.from(node, false, false);
    }

    /**
     * Returns null for a missing node, which chooseLabel then treats as "not matching".
     */
    public static RectF getSourceBounds(AccessibilityNode node) {
        if (node != null) {
            return node.getBounds().mappedBounds;
        }
        return null;
    }

    // The first label applies while the crop still covers the source's bounds.
    private static NodeLabel chooseLabel(RectF cropBounds, RectF sourceBounds, NodeLabel cropLabel, NodeLabel fallbackLabel) {
        // Uses RectF value equality. For example, a crop of (0,0,100,200) over a source of
        // (0,0,100,200) takes the crop label, while after setBounds to (0,0,50,200) it takes the
        // fallback label.
        return Objects.equals(cropBounds, sourceBounds) ? cropLabel : fallbackLabel;
    }

    @Override
    public Anchor getFrame() {
        return this.shape;
    }

    @Override
    public float getHeight() {
        return this.bounds.height();
    }

    @Override
    public float getWidth() {
        return this.bounds.width();
    }

    @Override
    public AccessibilityNode getView() {
        return this.source;
    }

    @Override
    public NodeLabel getPrimaryFrame() {
        return this.cropLabel;
    }

    @Override
    public NodeLabel getSecondaryFrame() {
        return this.fallbackLabel;
    }

    @Override
    public NodeLabel getTertiaryFrame() {
        return this.activeLabel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // canEqual below lets a subclass refuse equality with a plain CropInfo, keeping the
        // relation symmetric.
        if (!(o instanceof CropInfo)) {
            return false;
        }
        CropInfo other = (CropInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Anchor frame = getFrame();
        Anchor otherFrame = other.getFrame();
        if (frame == null ? otherFrame != null : !frame.equals(otherFrame)) {
            return false;
        }
        AccessibilityNode view = getView();
        AccessibilityNode otherView = other.getView();
        if (view == null ? otherView != null : !view.equals(otherView)) {
            return false;
        }
        NodeLabel primary = getPrimaryFrame();
        NodeLabel otherPrimary = other.getPrimaryFrame();
        if (primary == null ? otherPrimary != null : !primary.equals(otherPrimary)) {
            return false;
        }
        NodeLabel secondary = getSecondaryFrame();
        NodeLabel otherSecondary = other.getSecondaryFrame();
        if (secondary == null ? otherSecondary != null : !secondary.equals(otherSecondary)) {
            return false;
        }
        NodeLabel tertiary = getTertiaryFrame();
        NodeLabel otherTertiary = other.getTertiaryFrame();
        if (tertiary == null ? otherTertiary != null : !tertiary.equals(otherTertiary)) {
            return false;
        }
        Anchor shape = this.shape;
        Anchor otherShape = other.shape;
        if (shape == null ? otherShape != null : !shape.equals(otherShape)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object o) {
        return o instanceof CropInfo;
    }

    @Override
    public int hashCode() {
        Anchor frame = getFrame();
        // Uses the same fields as equals, with a multiplier of 59 and 43 standing in for null. The
        // first step equals 1 * 59 + the frame's hash.
        int result = (frame == null ? 43 : frame.hashCode()) + 59;
        AccessibilityNode view = getView();
        result = result * 59 + (view == null ? 43 : view.hashCode());
        NodeLabel primary = getPrimaryFrame();
        result = result * 59 + (primary == null ? 43 : primary.hashCode());
        NodeLabel secondary = getSecondaryFrame();
        result = result * 59 + (secondary == null ? 43 : secondary.hashCode());
        NodeLabel tertiary = getTertiaryFrame();
        result = result * 59 + (tertiary == null ? 43 : tertiary.hashCode());
        Anchor shape = this.shape;
        return result * 59 + (shape != null ? shape.hashCode() : 43);
    }

    public void set(LayoutFrameSource crop) {
        // getFrame() on the source must not be null. The active label is taken as given and not
        // reselected against the new bounds.
        this.bounds.set(crop.getFrame().getRect());
        this.source = crop.getView();
        this.cropLabel = crop.getPrimaryFrame();
        this.fallbackLabel = crop.getSecondaryFrame();
        this.activeLabel = crop.getTertiaryFrame();
    }

    public void setBounds(RectF bounds) {
        // Reselects only on a real change, comparing against the source node's current mapped
        // bounds.
        if (!this.bounds.equals(bounds)) {
            this.bounds.set(bounds);
            this.activeLabel = chooseLabel(bounds, getSourceBounds(this.source), this.cropLabel, this.fallbackLabel);
        }
    }

    @Override
    public String toString() {
        // For a node crop shrunk with the default fallback, this gives "Crop".
        return getTertiaryFrame().label;
    }
}
