/*
 * Contract for one window's accessibility tree: identity and display, root and content nodes, two
 * node lists that may be null, visibility and ancestry checks, package filtering and an observer
 * registry.
 */
package app.accessibility.tree;

import android.content.ComponentName;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

public interface Window {

    ComponentName getComponentName();

    Display getDisplay();

    Set<String> getPackageNames();

    AccessibilityNode getRootNode();

    AccessibilityNode getContentNode();

    @Nullable
    List<AccessibilityNode> getAllNodes();

    @Nullable
    List<AccessibilityNode> getVisibleNodes();

    boolean isActive();

    boolean isAncestorOf(@Nullable AccessibilityNode ancestor, @Nullable AccessibilityNode node);

    boolean isVisibleNode(@Nullable AccessibilityNode node);

    @NonNull
    List<AccessibilityNode> getNodesByPackage(@Nullable String packageName);

    WindowObservers getObservers();

}
