/*
 * Adapts a WindowSource into a Window. Component and active state are read live from the source,
 * while two ObservableLists built from ViewStateRules are fed the source's visible nodes, and the
 * package-name set is built once at construction. Root and content lookups search the source's
 * roots depth-first for the component's package, falling back to the "android" package. Settings
 * events swap the rule items in both lists through updateNodeLists, which notifies registered
 * observers synchronously only when a list changed. The display manager is created on first use.
 */
package app.accessibility.tree;

import android.content.ComponentName;
import android.content.Context;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.hardware.display.DisplayManagerCompat;

import com.jw.devassist.domain.assistant.viewstate.filtering.ViewStateRules;

import app.window.WindowEvent;
import observable.ObservableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DefaultWindow implements Window, WindowEvent.Listener {
    private final Context context;
    /**
     * Created with the VisibleToUser rule; updateNodeLists later replaces its items with the
     * event's show rule.
     */
    private final ObservableList<AccessibilityNode> visibleNodes =
            new ObservableList<>(ViewStateRules.ruleFor(ViewStateRules.Name.VisibleToUser));
    /**
     * Created with the None rule; updateNodeLists later holds both the show and the mark rule in
     * it.
     */
    private final ObservableList<AccessibilityNode> allNodes =
            new ObservableList<>(ViewStateRules.ruleFor(ViewStateRules.Name.None));
    private final WindowObservers observers = new WindowObservers();
    private WindowSource source;
    /**
     * Snapshot taken in the constructor; later changes to the source's nodes do not update it.
     */
    private Set<String> packageNames;
    /**
     * Null until the first display lookup.
     */
    private DisplayManagerCompat displayManager;

    public DefaultWindow(@NonNull Context context, @NonNull WindowSource source) {
        // Keeps the application context instead of the one passed in, so the window holds no
        // reference to the caller's context.
        this.context = context.getApplicationContext();
        this.source = source;
        // Runs while the object is still being constructed, so source must already be set, and a
        // subclass override would see its own fields not yet initialized.
        this.packageNames = computePackageNames();
        this.visibleNodes.setSource(source.getVisibleNodes());
        this.allNodes.setSource(source.getVisibleNodes());
    }

    @Override
    public final ComponentName getComponentName() {
        return source.getComponentName();
    }

    @Override
    public boolean isActive() {
        return source.isActive();
    }

    /**
     * Walks up from node's parent, so a node is never its own ancestor: with R > A > B,
     * isAncestorOf(R, B) checks A, then R, and returns true, while isAncestorOf(B, B) returns
     * false. A null on either side gives false, and ancestors are matched by identity.
     */
    @Override
    public boolean isAncestorOf(@Nullable AccessibilityNode ancestor, @Nullable AccessibilityNode node) {
        if (ancestor != null) {
            while (node != null) {
                node = node.getParent();
                if (ancestor == node) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    @Override
    public final List<AccessibilityNode> getVisibleNodes() {
        return visibleNodes.getItems();
    }

    /**
     * Null when the source has no component; otherwise prefers a content container holding a node
     * of the component's package, then one holding a node of the "android" package.
     */
    @Override
    public AccessibilityNode getContentNode() {
        AccessibilityNode result = null;
        ComponentName component = source.getComponentName();
        if (component != null) {
            String packageName = component.getPackageName();
            result = findContentNodeByPackage(packageName);
            if (result == null) {
                result = findContentNodeByPackage("android");
            }
        }
        return result;
    }

    @Nullable
    @Override
    public Display getDisplay() {
        // Null when no root node is found; the display id is taken from the root node.
        AccessibilityNode node = getRootNode();
        if (node != null) {
            return getDisplayById(node.getDisplayId());
        }
        return null;
    }

    @Override
    public final Set<String> getPackageNames() {
        return packageNames;
    }

    @Override
    public AccessibilityNode getRootNode() {
        AccessibilityNode result = null;
        ComponentName component = source.getComponentName();
        if (component != null) {
            String packageName = component.getPackageName();
            result = findRootNodeByPackage(packageName);
            if (result == null) {
                result = findRootNodeByPackage("android");
            }
        }
        return result;
    }

    @Nullable
    @Override
    public final List<AccessibilityNode> getAllNodes() {
        return allNodes.getItems();
    }

    @Override
    public boolean isVisibleNode(@Nullable AccessibilityNode node) {
        return visibleNodes.contains(node);
    }

    @Override
    public void onSettingsChanged(@NonNull WindowEvent event) {
        // The show rule goes to the visible list, and the mark rule goes to the all-nodes list
        // alongside it.
        updateNodeLists(event.getShowRule(), event.getMarkRule());
    }

    @NonNull
    @Override
    public final List<AccessibilityNode> getNodesByPackage(@Nullable String packageName) {
        List<AccessibilityNode> sourceNodes = getSourceNodes();
        List<AccessibilityNode> result = new ArrayList<>(sourceNodes.size());
        for (AccessibilityNode node : sourceNodes) {
            if (Objects.equals(node.getPackageName(), packageName)) {
                result.add(node);
            }
        }
        return result;
    }

    @Override
    public WindowObservers getObservers() {
        return observers;
    }

    /**
     * Visible nodes whose resource id has no package are left out. The returned set cannot be
     * modified.
     */
    @NonNull
    protected Set<String> computePackageNames() {
        Set<String> result = new HashSet<>();
        for (AccessibilityNode node : source.getVisibleNodes()) {
            // Each visible node must return a non-null ResourceId, or this throws during
            // construction.
            String packageName = node.getResourceId().getPackageName();
            if (packageName != null) {
                result.add(packageName);
            }
        }
        return Collections.unmodifiableSet(result);
    }

    /**
     * Reads the source anew on each call.
     */
    public final List<AccessibilityNode> getSourceNodes() {
        return source.getVisibleNodes();
    }

    public Display getDisplayById(int displayId) {
        return getDisplayManager().getDisplay(displayId);
    }

    @Nullable
    private AccessibilityNode findContentNodeByPackage(String packageName) {
        for (AccessibilityNode root : source.getRootNodes()) {
            AccessibilityNode content = findNodeById(android.R.id.content, root);
            if (content != null && findNodeByPackage(packageName, content) != null) {
                return content;
            }
        }
        return null;
    }

    @Nullable
    protected AccessibilityNode findNodeById(int viewId, @NonNull AccessibilityNode root) {
        if (root.getId() == viewId) {
            return root;
        }
        for (AccessibilityNode child : root.getChildren()) {
            AccessibilityNode result = findNodeById(viewId, child);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Nullable
    private AccessibilityNode findRootNodeByPackage(String packageName) {
        for (AccessibilityNode root : source.getRootNodes()) {
            if (findNodeByPackage(packageName, root) != null) {
                return root;
            }
        }
        return null;
    }

    @Nullable
    public AccessibilityNode findNodeByPackage(String packageName, @NonNull AccessibilityNode root) {
        if (Objects.equals(root.getPackageName(), packageName)) {
            return root;
        }
        for (AccessibilityNode child : root.getChildren()) {
            AccessibilityNode result = findNodeByPackage(packageName, child);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Calls each listener directly on the calling thread, passing this window.
     */
    public void notifyObservers() {
        for (WindowObservers.Observer observer : observers.getListeners()) {
            observer.onWindowChanged(this);
        }
    }

    public void updateNodeLists(@Nullable ObservableList.Item<AccessibilityNode> visible,
                                @Nullable ObservableList.Item<AccessibilityNode> all) {
        // Both lists are checked first, so a change to either one produces a single notification.
        boolean changed = false;
        // A list that already holds the wanted items is left alone, so repeating the same settings
        // sends no notification.
        if (!visibleNodes.containsAll(Collections.singletonList(visible))) {
            changed = true;
            visibleNodes.clear();
            visibleNodes.add(visible);
        }
        // Compared against both items, so the list is rebuilt when either rule differs.
        if (!allNodes.containsAll(Arrays.asList(visible, all))) {
            changed = true;
            allNodes.clear();
            allNodes.add(visible, all);
        }
        if (changed) {
            notifyObservers();
        }
    }

    private DisplayManagerCompat getDisplayManager() {
        if (displayManager == null) {
            displayManager = DisplayManagerCompat.getInstance(context);
        }
        return displayManager;
    }
}
