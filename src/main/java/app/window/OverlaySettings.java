/*
 * Storage contract for the overlay: show and mark rule sets, an opacity value, and listeners told
 * of changes.
 */
package app.window;

import java.util.Collection;
import java.util.Set;

import app.accessibility.tree.AccessibilityNode;
import observable.ObservableList;

/**
 * The assistant overlay's stored settings: which views are shown and marked, and its opacity.
 */
public interface OverlaySettings {

    interface Listener {
        /**
         * Carries no details, so a listener reads the new state back through the load and get
         * methods.
         */
        void onStatusChanged();
    }

    void addListener(Listener listener);

    void saveShowViewRules(Collection<ObservableList.Item<AccessibilityNode>> showRules);

    Set<ObservableList.Item<AccessibilityNode>> loadShowViewRules();

    void saveMarkViewRules(Collection<ObservableList.Item<AccessibilityNode>> markRules);

    Set<ObservableList.Item<AccessibilityNode>> loadMarkViewRules();

    float getOverlayOpacity();

    void setOverlayOpacity(float alpha);
}
