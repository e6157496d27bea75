/*
 * Read-only view of an accessibility tree node that adds state flags, styling, elevation, resource
 * and display data and transformed bounds to Node, and narrows the child type so traversals stay
 * typed as AccessibilityNode.
 */
package app.accessibility.tree;

import java.util.Comparator;
import java.util.List;

import resources.cache.ResourceId;

public interface AccessibilityNode extends Node {
    /**
     * Compares width plus height of the untransformed bounds, not their product.
     */
    Comparator<AccessibilityNode> BY_AREA = NodeComparators::compareByArea;

    boolean isCheckable();

    boolean isChecked();

    boolean isClickable();

    boolean isEnabled();

    boolean isFocusable();

    boolean isFocused();

    boolean isSelected();

    boolean isLongClickable();

    float getAlpha();

    int getVisibility();

    float getElevation();

    ResourceId getResourceId();

    Integer getTextStyle();

    Integer getTextColor();

    AccessibilityNode getParent();

    @Override
    List<AccessibilityNode> getChildren();

    int getDisplayId();

    TransformedBounds getBounds();

    float getAbsoluteElevation();

    Float getTextSize();

    String getPackageName();

    String getClassName();
}
