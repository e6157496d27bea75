/*
 * The contract the pager uses to give each page the inspected window and the selected node, and to
 * read back the page's selection and overlay view.
 */
package pager;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Window;
import selection.ViewSelection;
import state.ViewStateProvider;

/**
 * A page of the assistant panel: it shows the inspected window and shares its view selection.
 */
public interface AssistantPage {

    ViewSelection getViewSelection();

    /**
     * The view laid over the inspected screen while this page is current; may be null.
     */
    ViewStateProvider getViewStateProvider();

    void setViewHierarchy(Window window);

    void setSelectedView(AccessibilityNode node);
}
