/*
 * Sits between OverlaySettings and the windows drawn with it. The constructor registers this
 * object with settings, and each onStatusChanged from there is passed to every registered
 * Listener, windows included since DefaultWindow is one. The rule getters read the stored sets and
 * fall back to a default rule, while the setters write straight to settings.
 */
package app.window;

import com.jw.devassist.domain.assistant.viewstate.filtering.ViewStateRules;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.DefaultWindow;
import app.observable.ListenerList;
import observable.ObservableList;

/**
 * The windows the assistant shows, with the overlay settings they are drawn with.
 */
public class WindowEvent implements OverlaySettings.Listener {

    /**
     * Told of every change of the stored overlay settings.
     */
    public interface Listener {
        void onSettingsChanged(WindowEvent settings);
    }

    /**
     * Unlike MARK_RULES this list has VisibleToUser and no None.
     */
    private static final List<ViewStateRules.Name> SHOW_RULES = Collections.unmodifiableList(Arrays.asList(
            ViewStateRules.Name.All, ViewStateRules.Name.VisibleToUser, ViewStateRules.Name.InvisibleToUser,
            ViewStateRules.Name.Focusable, ViewStateRules.Name.Focused, ViewStateRules.Name.Clickable,
            ViewStateRules.Name.Checkable, ViewStateRules.Name.Checked, ViewStateRules.Name.Selected,
            ViewStateRules.Name.Enabled, ViewStateRules.Name.Disabled));
    private static final List<ViewStateRules.Name> MARK_RULES = Collections.unmodifiableList(Arrays.asList(
            ViewStateRules.Name.None, ViewStateRules.Name.All, ViewStateRules.Name.InvisibleToUser,
            ViewStateRules.Name.Focusable, ViewStateRules.Name.Focused, ViewStateRules.Name.Clickable,
            ViewStateRules.Name.Checkable, ViewStateRules.Name.Checked, ViewStateRules.Name.Selected,
            ViewStateRules.Name.Enabled, ViewStateRules.Name.Disabled));

    private final OverlaySettings settings;
    private final ListenerList<Listener> listeners = new ListenerList<>();

    public WindowEvent(OverlaySettings settings) {
        this.settings = settings;
        // Registering in the constructor means this object receives settings changes as soon as it
        // is built.
        settings.addListener(this);
    }

    public void addListener(Listener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(Listener listener) {
        listeners.removeListener(listener);
    }

    /**
     * Calls the listener directly, whether or not it is registered, so one listener can be given
     * the current state on its own.
     */
    public void notifyListener(Listener listener) {
        listener.onSettingsChanged(this);
    }

    @Override
    public void onStatusChanged() {
        // Each notice passes this object, from which listeners read the current rules and opacity.
        for (Listener listener : listeners.getListeners()) {
            listener.onSettingsChanged(this);
        }
    }

    /**
     * A shown window follows the settings from now on; a null window is ignored.
     */
    public void addWindow(DefaultWindow window) {
        if (window != null) {
            // Only subscribes to later changes; startObserving is needed for the window to get the
            // present state now.
            addListener(window);
        }
    }

    public void removeWindow(DefaultWindow window) {
        if (window != null) {
            removeListener(window);
        }
    }

    /**
     * Applies the current settings to the window at once.
     */
    public void startObserving(DefaultWindow window) {
        notifyListener(window);
    }

    /**
     * The show rules offered to choose from.
     */
    public List<ViewStateRules.Name> getShowRules() {
        return SHOW_RULES;
    }

    /**
     * The mark rules offered to choose from.
     */
    public List<ViewStateRules.Name> getMarkRules() {
        return MARK_RULES;
    }

    /**
     * Without a stored choice the views visible to the user are shown.
     */
    public ObservableList.Item<AccessibilityNode> getShowRule() {
        return first(settings.loadShowViewRules(), ViewStateRules.Name.VisibleToUser);
    }

    /**
     * Without a stored choice no view is marked.
     */
    public ObservableList.Item<AccessibilityNode> getMarkRule() {
        return first(settings.loadMarkViewRules(), ViewStateRules.Name.None);
    }

    /**
     * The whole collection is handed to settings, while getShowRule later reads back only one
     * element of it.
     */
    public void setShowRules(Collection<ObservableList.Item<AccessibilityNode>> rules) {
        settings.saveShowViewRules(rules);
    }

    public void setMarkRules(Collection<ObservableList.Item<AccessibilityNode>> rules) {
        settings.saveMarkViewRules(rules);
    }

    /**
     * The backdrop's opacity, from 0 to 1, stored under the overlayTransparency key.
     */
    public float getOverlayOpacity() {
        return settings.getOverlayOpacity();
    }

    /**
     * No range check here; the value reaches settings as given.
     */
    public void setOverlayOpacity(float opacity) {
        settings.setOverlayOpacity(opacity);
    }

    private static ObservableList.Item<AccessibilityNode> first(Set<ObservableList.Item<AccessibilityNode>> rules,
                                                               ViewStateRules.Name fallback) {
        Iterator<ObservableList.Item<AccessibilityNode>> iterator = rules.iterator();
        // The first element in the set's iteration order wins, so with several stored rules the
        // choice depends on the Set implementation; an empty set gives
        // ViewStateRules.ruleFor(fallback).
        return iterator.hasNext() ? iterator.next() : ViewStateRules.ruleFor(fallback);
    }
}
