/*
 * Stores the selected node and tells the registered listeners when it changes.
 */
package selection;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.tree.AccessibilityNode;

/**
 * A view selection that its owner sets; listeners hear only real changes.
 */
public class MutableViewSelection implements ViewSelection {

    private final List<Listener> listeners = new ArrayList<>();
    private AccessibilityNode selected;

    @Override
    public AccessibilityNode getSelected() {
        return selected;
    }

    public void setSelectedView(AccessibilityNode node) {
        AccessibilityNode old = selected;
        // The comparison is by identity: an equal but distinct node counts as a change, and
        // setting the same node twice notifies only once.
        if (old != node) {
            selected = node;
            // Iterates over a copy, so a listener may add or remove listeners during its callback.
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onSelectedViewChanged(node, old);
            }
        }
    }

    @Override
    public void addListener(Listener listener) {
        // Duplicates are ignored, so each listener hears each change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
