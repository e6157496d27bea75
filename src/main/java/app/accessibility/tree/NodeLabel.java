/*
 * Builds the label shown for a node and holds it as an immutable value of up to three parts. The
 * from method takes a primary name from the resource entry name, then the text, then the content
 * description. It adds the view id when there is no primary name or when names are skipped, and
 * falls back to "View".
 */
package app.accessibility.tree;

import static app.util.StringUtils.isEmpty;
import static app.util.StringUtils.isNotEmpty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import text.format.LabelUtils;
import lombok.EqualsAndHashCode;
import resources.cache.ResourceId;

/**
 * Equality and hash cover all three fields, so labels from different nodes are equal when their
 * parts match.
 */
@EqualsAndHashCode
public class NodeLabel {
    /**
     * A label with empty text and no view id or secondary name.
     */
    public static final NodeLabel EMPTY = of("");
    @Nullable
    public final String viewId;
    @Nullable
    public final String secondaryName;
    @NonNull
    public final String label;

    private NodeLabel(@Nullable String viewId, @Nullable String secondaryName, @NonNull String label) {
        this.viewId = viewId;
        this.secondaryName = secondaryName;
        this.label = label;
    }

    public static NodeLabel from(@NonNull AccessibilityNode node, boolean skipNames, boolean resolveRelativeViewIds) {
        ResourceId resourceId = node.getResourceId();
        CharSequence text = node.getText();
        CharSequence description = node.getContentDescription();
        String viewId = node.getViewIdResourceName();
        int index = node.getIndex();
        String primaryName = null;
        String secondaryName = null;
        String displayId = null;

        if (isNotEmpty(resourceId.getEntryName())) {
            primaryName = resourceId.getEntryName();
            if (isNotEmpty(resourceId.getTypeName())) {
                secondaryName = LabelUtils.describe(node);
            }
        } else if (isNotEmpty(text)) {
            primaryName = text.toString();
        } else if (isNotEmpty(description)) {
            primaryName = LabelUtils.wrapBraces(description);
        }
        // The view id is used when nothing else named the node, or when skipNames asks for it
        // anyway: for text "OK" with skipNames true, "OK" stays the label and the view name goes
        // into viewId.
        if (isNotEmpty(viewId) && (isEmpty(primaryName) || skipNames)) {
            String viewName;
            // Chooses between the view id combined with the node's index and the part after the
            // last dot.
            if (resolveRelativeViewIds) {
                viewName = LabelUtils.withCount(viewId, index);
            } else {
                viewName = LabelUtils.afterLastDot(viewId);
            }
            if (isNotEmpty(primaryName)) {
                displayId = LabelUtils.withColon(viewName);
            } else {
                primaryName = viewName;
            }
        }
        // Reached only when no part was filled, since a present view id always fills one of the
        // two.
        if (isEmpty(displayId) && isEmpty(primaryName)) {
            primaryName = "View";
        }
        return new NodeLabel(displayId, secondaryName, primaryName);
    }

    public static NodeLabel of(String alias) {
        return new NodeLabel(null, null, alias);
    }
}
