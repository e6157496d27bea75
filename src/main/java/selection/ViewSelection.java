/*
 * A read-only selected node with change listeners; each listener gets both the new and the
 * previous node, and either may be null.
 */
package selection;

import app.accessibility.tree.AccessibilityNode;

/**
 * The view selected on a page, with listeners told of each change.
 */
public interface ViewSelection {

    AccessibilityNode getSelected();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onSelectedViewChanged(AccessibilityNode newValue, AccessibilityNode oldValue);
    }
}
