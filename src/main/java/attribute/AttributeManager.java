/*
 * Keeps the set of attributes the user has selected, seeded at construction from an AttributeStore
 * restricted to a fixed supported set. Each change goes through toggle. It updates the set, saves
 * the whole set back to the store and then notifies every registered SelectionListener with the
 * attribute and its new state.
 */
package attribute;

import app.analytics.Analytics;
import attribute.Attribute.RuntimeAttributes;
import attribute.Attribute.ViewAttributes;
import events.EventAction;
import events.EventType;
import events.ParamKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import app.observable.ListenerList;

public class AttributeManager implements AttributeSelector {

    /**
     * Receives the attribute that changed and whether it is selected after the change.
     */
    public interface SelectionListener {

        void onChanged(Attribute attribute, boolean isSelectedNow);
    }

    /**
     * Fixed, unmodifiable set offered to the store at construction; membership relies on Attribute
     * equality over type, key and readable name.
     */
    final Set<Attribute> supported = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new Attribute[]{

            RuntimeAttributes.accessibilityClass,
            RuntimeAttributes.accessibilityFlags,
            RuntimeAttributes.textColor,
            RuntimeAttributes.textStyle,

            ViewAttributes.viewClass,
            ViewAttributes.style,
            ViewAttributes.theme,

            ViewAttributes.fontFamily,
            ViewAttributes.typeface,
            ViewAttributes.textSize,
            ViewAttributes.textAppearance,
            ViewAttributes.textColor,
            ViewAttributes.textStyle,
            ViewAttributes.lineSpacingExtra,
            ViewAttributes.lineSpacingMultiplier,
            ViewAttributes.letterSpacing,

            ViewAttributes.textAlignment,

            ViewAttributes.inputType,
            ViewAttributes.ellipsize,

            ViewAttributes.background,
            ViewAttributes.foreground,

            ViewAttributes.drawable,
            ViewAttributes.src,
            ViewAttributes.tint,

            ViewAttributes.alpha})));

    private final AttributeStore store;

    private final Set<Attribute> selected = new HashSet<>();

    private final ListenerList<SelectionListener> listeners = new ListenerList<>();

    public AttributeManager(AttributeStore store) {
        this.store = store;
        // The store's result becomes the initial selection; one analytics event per restored
        // attribute follows, carrying its full key.
        selected.addAll(store.filter(supported));

        for (Attribute attribute : selected) {
            Analytics.logItemEvent(
                    EventType.has, EventAction.assist_pinnedAttribute,
                    Analytics.createParameter(ParamKey.attribute_key, attribute.getKey()));
        }
    }

    @Override
    public void addListener(SelectionListener listener) {
        listeners.addListener(listener);
    }

    @Override
    public Set<Attribute> getSelected() {
        // Returns a read-only snapshot copy, so later toggles do not change a set a caller already
        // holds.
        return Collections.unmodifiableSet(new HashSet<Attribute>(selected));
    }

    @Override
    public void removeListener(SelectionListener listener) {
        listeners.removeListener(listener);
    }

    @Override
    public void setSelected(Attribute attribute, boolean isSelected) {
        // Toggles only when the requested state differs, so a repeated request causes no save and
        // no notification.
        boolean wasSelected = this.selected.contains(attribute);
        if (isSelected != wasSelected) {
            this.toggle(attribute);
        }
    }

    public void toggle(Attribute attribute) {
        // If the attribute was absent, add returns true and short-circuits. If it was present, add
        // returns false, and remove takes it out and returns true. Either way the set is saved,
        // and listeners get the state read back from the set.
        if (selected.add(attribute) || selected.remove(attribute)) {
            store.save(selected);

            for (SelectionListener listener : listeners.getListeners()) {
                listener.onChanged(attribute, selected.contains(attribute));
            }
        }
    }
}
