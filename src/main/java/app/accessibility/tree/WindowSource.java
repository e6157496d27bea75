/*
 * Supplies DefaultWindow with a window's component, its visible and root nodes, and its active
 * state.
 */
package app.accessibility.tree;

import android.content.ComponentName;

import java.util.List;

public interface WindowSource {
    ComponentName getComponentName();

    List<AccessibilityNode> getVisibleNodes();

    List<AccessibilityNode> getRootNodes();

    boolean isActive();
}
