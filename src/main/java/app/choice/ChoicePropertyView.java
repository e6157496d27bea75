/*
 * Keeps the selection state of the ChoiceList that serves as this view's property value and tells
 * registered listeners about each change. The read methods delegate to that list and fall back to
 * null, or -1 for the position, when no list is set. setSelectedValue turns a value into its index
 * and passes it to setSelectedPosition. That method writes the position into the list and then
 * notifies every listener, either of a change or of a cleared selection.
 */
package app.choice;

import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedList;
import java.util.List;

import com.jw.devassist.ui.properties.PropertyView;

/**
 * The base class for choice widgets, such as lists, tables and selectors.
 * <p>
 * The main purpose of this class is to be able to set a list of (displayable) choices,
 * which is presented by subclasses in appropriate manner and to manage a "current selection"
 * position.
 * </p>
 */
public abstract class ChoicePropertyView<DisplayValue> extends PropertyView<ChoiceList<DisplayValue>> {

    private List<SelectionListener<DisplayValue>> listeners = new LinkedList<>();

    public ChoicePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSelectionListener(SelectionListener<DisplayValue> listener) {
        // Duplicates, as judged by the listener's equals, are ignored, so each listener is called
        // once per notification.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    protected void notifySelectionChanged(
        ChoiceList<DisplayValue> choiceList, int oldPosition, int newPosition, Object selectedValue) {

        // A position outside the list also counts as cleared: choosing 5 in a three-entry list
        // makes getSelectedValue return null, so listeners get onSelectionCleared even though the
        // position is 5. An entry whose value is null is reported the same way.
        if (choiceList == null || selectedValue == null || newPosition == -1) {
            for (SelectionListener<DisplayValue> listener : listeners) {
                listener.onSelectionCleared(choiceList);
            }
        } else {
            for (SelectionListener<DisplayValue> listener : listeners) {
                listener.onSelectionChanged(choiceList, oldPosition, newPosition, selectedValue);
            }
        }
    }

    public final DisplayValue getSelectedDisplayValue() {
        ChoiceList<DisplayValue> choiceList = getPropertyValue();
        return choiceList == null ? null : choiceList.getSelectedDisplayValue();
    }

    public final int getSelectedPosition() {
        ChoiceList<DisplayValue> choiceList = getPropertyValue();
        return choiceList == null ? -1 : choiceList.getSelectedPosition();
    }

    public final Object getSelectedValue() {
        ChoiceList<DisplayValue> choiceList = getPropertyValue();
        return choiceList == null ? null : choiceList.getSelectedValue();
    }

    public void setSelectedPosition(int position) {
        ChoiceList<DisplayValue> choiceList = getPropertyValue();

        if (choiceList != null) {
            // Read before the update so listeners receive both the previous and the new position.
            int oldPosition = choiceList.getSelectedPosition();
            choiceList.setSelectedPosition(position);
            notifySelectionChanged(choiceList, oldPosition, choiceList.getSelectedPosition(), choiceList.getSelectedValue());
        } else {
            notifySelectionChanged(null, -1, -1, null);
        }
    }

    public final void setSelectedValue(Object selectedValue) {
        ChoiceList<DisplayValue> choiceList = getPropertyValue();
        int position = (choiceList != null) ? choiceList.indexOf(selectedValue) : -1;
        setSelectedPosition(position);
    }

    public interface SelectionListener<DisplayValue> {
        void onSelectionChanged(ChoiceList<DisplayValue> choiceList, int oldPosition, int newPosition, Object selectedValue);
        void onSelectionCleared(ChoiceList<DisplayValue> choiceList);
    }
}
