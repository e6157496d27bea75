/*
 * Contract for a view that shows a window's node tree, selects a node on request and exposes its
 * selection so others can follow it.
 */
package hierarchy;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Window;
import selection.ViewSelection;

/**
 * A view of a window's nodes with its own selection.
 */
public interface HierarchyView {

    ViewSelection getViewSelection();

    void setSelectedView(AccessibilityNode node);

    void setViewHierarchy(Window window);
}
