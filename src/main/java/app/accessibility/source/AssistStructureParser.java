/*
 * Turns an AssistStructure into a tree of AccessibilityNode wrappers, one per view, built eagerly
 * in the constructor. For each window, a root wrapper is made; each wrapper's constructor
 * recursively wraps its children and appends itself to the parser's flat node list. Screen bounds
 * are worked out during that descent from the window origin, each view's offset and its ancestors'
 * scroll. A null structure yields an inactive source whose lists are empty.
 */
package app.accessibility.source;

import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.TransformedBounds;
import app.accessibility.tree.WindowSource;
import resources.cache.ResourceId;

/**
 * Reads the views of the AssistStructure that the system hands to an assist session. A null
 * structure gives an inactive source with no views.
 */
public class AssistStructureParser implements WindowSource {

    private final AssistStructure structure;
    /**
     * One root per window, in the structure's window order.
     */
    private final List<AccessibilityNode> rootNodes = new ArrayList<>();
    /**
     * Every wrapped view across all windows, in depth-first pre-order; no visibility filtering
     * happens here.
     */
    private final List<AccessibilityNode> nodes = new ArrayList<>();

    public AssistStructureParser(@Nullable AssistStructure structure) {
        this.structure = structure;
        if (structure != null) {
            // The activity's package is stamped onto every node, and it is null when the structure
            // names no activity.
            String packageName = structure.getActivityComponent() != null
                    ? structure.getActivityComponent().getPackageName() : null;
            for (int i = 0; i < structure.getWindowNodeCount(); i++) {
                AssistStructure.WindowNode window = structure.getWindowNodeAt(i);
                // A root has index 0 and no parent, and its window id is the window's position i
                // in the structure. Its children are placed relative to the window's left and top.
                ViewNodeAdapter root = new ViewNodeAdapter(window.getRootViewNode(), null, 0, i,
                        window.getDisplayId(), packageName, window.getLeft(), window.getTop());
                rootNodes.add(root);
            }
        }
    }

    @Override
    public ComponentName getComponentName() {
        return structure != null ? structure.getActivityComponent() : null;
    }

    @Override
    public List<AccessibilityNode> getVisibleNodes() {
        // Both lists are returned as read-only views over the parser's own lists.
        return Collections.unmodifiableList(nodes);
    }

    @Override
    public List<AccessibilityNode> getRootNodes() {
        return Collections.unmodifiableList(rootNodes);
    }

    @Override
    public boolean isActive() {
        return structure != null;
    }

    /**
     * One view of the structure; its bounds are placed on the screen through its ancestors'
     * positions and scrolls.
     */
    class ViewNodeAdapter implements AccessibilityNode {
        private final AssistStructure.ViewNode node;
        private final ViewNodeAdapter parent;
        /**
         * Position among the parent's children; 0 for a window root.
         */
        private final int index;
        /**
         * The window's index within this structure, not a system window id.
         */
        private final int windowId;
        private final int displayId;
        private final String packageName;
        private final TransformedBounds bounds;
        private final List<AccessibilityNode> children = new ArrayList<>();

        ViewNodeAdapter(AssistStructure.ViewNode node, ViewNodeAdapter parent, int index, int windowId,
                        int displayId, String packageName, float left, float top) {
            this.node = node;
            this.parent = parent;
            this.index = index;
            this.windowId = windowId;
            this.displayId = displayId;
            this.packageName = packageName;
            // Example: window top 100 and a root at top 0 gives a screen top of 100. A child at
            // top 20 under a parent scrolled by 50 gets 100 - 50 + 20 = 70.
            float screenLeft = left + node.getLeft();
            float screenTop = top + node.getTop();
            // The view's transformation is carried with the untransformed rectangle rather than
            // applied to it here.
            this.bounds = new TransformedBounds(
                    new RectF(screenLeft, screenTop, screenLeft + node.getWidth(), screenTop + node.getHeight()),
                    node.getTransformation(), null);
            // Adding itself before building its children keeps the parent ahead of its descendants
            // in the list. It reaches the enclosing parser's list, which is why this class is an
            // inner, non-static class.
            nodes.add(this);
            for (int i = 0; i < node.getChildCount(); i++) {
                // Children start from this view's screen position minus its own scroll, so a
                // scrolled container shifts all its descendants.
                children.add(new ViewNodeAdapter(node.getChildAt(i), this, i, windowId, displayId, packageName,
                        screenLeft - node.getScrollX(), screenTop - node.getScrollY()));
            }
        }

        @Override
        public CharSequence getContentDescription() {
            return node.getContentDescription();
        }

        @Override
        public int getId() {
            return node.getId();
        }

        @Override
        public List<AccessibilityNode> getChildren() {
            // Children are fully built by the time the constructor returns, so this list never
            // changes afterwards.
            return children;
        }

        @Override
        public AccessibilityNode getParent() {
            return parent;
        }

        @Override
        public CharSequence getText() {
            return node.getText();
        }

        @Override
        public CharSequence getHintText() {
            return node.getHint();
        }

        @Override
        public String getViewIdResourceName() {
            // Built as package:type/entry, e.g. "pkg:id/title", and null when the view has no id
            // entry.
            return node.getIdEntry() != null
                    ? node.getIdPackage() + ":" + node.getIdType() + "/" + node.getIdEntry() : null;
        }

        @Override
        public int getIndex() {
            return index;
        }

        @Override
        public int getWindowId() {
            return windowId;
        }

        @Override
        public boolean isCheckable() {
            return node.isCheckable();
        }

        @Override
        public boolean isChecked() {
            return node.isChecked();
        }

        @Override
        public boolean isClickable() {
            return node.isClickable();
        }

        @Override
        public boolean isEnabled() {
            return node.isEnabled();
        }

        @Override
        public boolean isFocusable() {
            return node.isFocusable();
        }

        @Override
        public boolean isFocused() {
            return node.isFocused();
        }

        @Override
        public boolean isSelected() {
            return node.isSelected();
        }

        @Override
        public boolean isLongClickable() {
            return node.isLongClickable();
        }

        @Override
        public float getAlpha() {
            return node.getAlpha();
        }

        @Override
        public int getVisibility() {
            return node.getVisibility();
        }

        @Override
        public float getElevation() {
            return node.getElevation();
        }

        @Override
        public ResourceId getResourceId() {
            // Falls back to the activity's package when the view has no id package, and carries
            // the numeric id only when an id entry exists.
            return new ResourceId(node.getIdPackage() != null ? node.getIdPackage() : packageName, node.getIdType(), node.getIdEntry(),
                    node.getIdEntry() != null ? node.getId() : null);
        }

        @Override
        public Integer getTextStyle() {
            // Text style, colour and size are null for views without text, so textless views
            // report no styling.
            return node.getText() != null ? node.getTextStyle() : null;
        }

        @Override
        public Integer getTextColor() {
            return node.getText() != null ? node.getTextColor() : null;
        }

        @Override
        public int getDisplayId() {
            return displayId;
        }

        @Override
        public TransformedBounds getBounds() {
            return bounds;
        }

        @Override
        public float getAbsoluteElevation() {
            // The view's own elevation plus that of each ancestor.
            return node.getElevation() + (parent != null ? parent.getAbsoluteElevation() : 0);
        }

        @Override
        public Float getTextSize() {
            return node.getText() != null ? node.getTextSize() : null;
        }

        @Override
        public String getPackageName() {
            return packageName;
        }

        @Override
        public String getClassName() {
            return node.getClassName();
        }

        @Override
        public String toString() {
            // Example: a view without an id entry prints as its class name followed by "#null".
            return node.getClassName() + "#" + getViewIdResourceName();
        }
    }
}
