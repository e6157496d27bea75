package app.choice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A list of display values that can be selected using a numerical position.
 * Each entry has a matching value as an Object. The object is used by the
 * client code, so that the client can do anything with data matching the one
 * selected (from the choice widget) by the user.
 */
public class ChoiceList<DisplayValue> {
    /**
     * values and displayValues stay parallel: the entry at position i is values[i] with
     * displayValues[i].
     */
    private List<Object> values = new ArrayList<>();
    private List<DisplayValue> displayValues = new ArrayList<>();

    /**
     * These views read through to the live lists, so callers see later adds and clears but cannot
     * change the contents.
     */
    private List<Object> unmodifiableValues = Collections.unmodifiableList(values);
    private List<DisplayValue> unmodifiableDisplayValues = Collections.unmodifiableList(displayValues);

    /**
     * Kept by hand alongside the lists; add, clear and setEntries must all update it.
     */
    private int size = 0;
    /**
     * -1 means no selection; any out-of-range position is also treated as none by hasSelection.
     */
    private int selectedPosition = -1;

    ///////////////////////////////////////////////////////////////////////////////
    // Creation and initialization
    ///////////////////////////////////////////////////////////////////////////////

    @SafeVarargs
    public ChoiceList(DisplayEntry<DisplayValue>... entries) {
        // A call with no arguments yields an empty list.
        setEntries(Arrays.asList(entries));
    }

    @SuppressWarnings("WeakerAccess")
    public void addEntry(DisplayEntry<DisplayValue> entry) {
        // A null entry throws NullPointerException here.
        add(entry.value, entry.displayValue);
    }

    @SuppressWarnings("WeakerAccess")
    public void add(Object value, DisplayValue displayValue) {
        this.values.add(value);
        this.displayValues.add(displayValue);
        // size is bumped only after both lists grow, so the lists and size agree once the call
        // returns.
        size++;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Standard methods for java correctness
    ///////////////////////////////////////////////////////////////////////////////

    protected boolean canEqual(Object other) {
        // Subclasses can override this to refuse equality with a plain ChoiceList, keeping equals
        // symmetric.
        return other instanceof ChoiceList;
    }

    /**
     * Clears the choices.
     */
    @SuppressWarnings("WeakerAccess")
    public void clear() {
        values.clear();
        displayValues.clear();
        // selectedPosition is left unchanged, so a stale position may remain; hasSelection reports
        // false until entries exist again.
        size = 0;
    }

    /**
     * Gets the position of the matching entry for the given value.
     * <p/>
     * The client object is expected to implement equals(Object) so that
     * objects can be found in the list of values.
     *
     * @param value the value to test for.
     *
     * @return the position of the first matching entry, or -1 if not found.
     */
    @SuppressWarnings("WeakerAccess")
    public int indexOf(Object value) {
        // Uses equals, so with duplicates only the first position is found; a null value matches
        // the first null entry.
        return values.indexOf(value);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChoiceList)) return false;
        ChoiceList other = (ChoiceList) o;
        // Asks the other side too, so a subclass that narrows canEqual is refused from either
        // direction.
        if (!other.canEqual(this)) return false;

        if (this.size != other.size) return false;
        // Two lists with equal contents but different selections are not equal.
        if (this.getSelectedPosition() != other.getSelectedPosition()) return false;

        List<Object> this$values = this.getValues();
        List<Object> other$values = other.getValues();
        // The getters never return null here, so in practice this compares the list contents.
        if (this$values == null ? other$values != null : !this$values.equals(other$values)) return false;

        List<DisplayValue> this$displayValues = this.getDisplayValues();
        List<DisplayValue> other$displayValues = other.getDisplayValues();
        //noinspection RedundantIfStatement
        if (this$displayValues == null ? other$displayValues != null : !this$displayValues.equals(other$displayValues))
            return false;

        return true;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Query methods
    ///////////////////////////////////////////////////////////////////////////////

    @SuppressWarnings("WeakerAccess")
    public DisplayValue getDisplayValueAt(int position) {
        // Out-of-range positions give null instead of throwing, as does a stored null.
        return isValidIndex(position) ? displayValues.get(position) : null;
    }

    /**
     * Gets a list of the display values contained in this object.
     * <p>
     * This list cannot be modified. To add list items, please use the add(value, displayValue)
     * method.
     * </p>
     *
     * @return the requested list.
     */
    @SuppressWarnings("WeakerAccess")
    public List<DisplayValue> getDisplayValues() {
        return unmodifiableDisplayValues;
    }

    /**
     * Gets the display value for the selected item. If no item is selected, this method returns null.
     *
     * @return the selected display value, or null if none selected.
     */
    @SuppressWarnings("WeakerAccess")
    public DisplayValue getSelectedDisplayValue() {
        return hasSelection() ? displayValues.get(getSelectedPosition()) : null;
    }

    @SuppressWarnings("WeakerAccess")
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals, so equal lists hash the same; a change of selection
        // changes the hash.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.size;
        result = result * PRIME + this.getSelectedPosition();
        List<Object> $values = this.getValues();
        result = result * PRIME + ($values == null ? 43 : $values.hashCode());
        List<DisplayValue> $displayValues = this.getDisplayValues();
        result = result * PRIME + ($displayValues == null ? 43 : $displayValues.hashCode());
        return result;
    }

    /**
     * Gets the value for the selected item. If no item is selected, this method returns null.
     * <p/>
     * Since the value can be of any type, the caller is responsible to perform the proper cast.
     *
     * @return the selected value, or null if none selected.
     */
    @SuppressWarnings("WeakerAccess")
    public Object getSelectedValue() {
        return hasSelection() ? values.get(getSelectedPosition()) : null;
    }

    /**
     * Gets a list of the values (actual data contained by the list items).
     * <p>
     * The list that is returned cannot be modified. To add list items, please use the add(value, displayValue)
     * method.
     * </p>
     *
     * @return the requested list.
     */
    @SuppressWarnings("WeakerAccess")
    public List<Object> getValues() {
        return unmodifiableValues;
    }

    /**
     * Tests whether the given index is valid. The index is valid if 0 <= index < size()
     *
     * @param index the position to test.
     *
     * @return true if the given index is valid (non-negative and within size() bounds).
     */
    @SuppressWarnings("WeakerAccess")
    public boolean isValidIndex(int index) {
        // Checks against the size field, not the list lengths.
        return (index >= 0 && index < size());
    }

    @SuppressWarnings("WeakerAccess")
    public boolean hasSelection() {
        // A position set past the end is reported as no selection.
        return isValidIndex(selectedPosition);
    }


    ///////////////////////////////////////////////////////////////////////////////
    // Mutators
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Sets the contents of this list of entries. This replaces any previous contents.
     * The elements of this list are copied into the internal values and displayValues lists.
     *
     * @param entries the list to replace this list's contents.
     */
    @SuppressWarnings("WeakerAccess")
    public void setEntries(List<DisplayEntry<DisplayValue>> entries) {
        // Old contents are dropped first, so a null argument leaves the list empty.
        clear();
        if (entries != null) {
            for (DisplayEntry<DisplayValue> entry : entries) {
                values.add(entry.value);
                displayValues.add(entry.displayValue);
            }
            // Set from the argument's count, which matches the number added just above.
            size = entries.size();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void setSelectedPosition(int selectedPosition) {
        // Stored without checks; callers may pass -1 or an invalid index to mean none.
        this.selectedPosition = selectedPosition;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Mutator/Query methods
    ///////////////////////////////////////////////////////////////////////////////

    @SuppressWarnings("WeakerAccess")
    public void selectValue(Object value) {
        // A value not in the list sets the position to -1, clearing the selection.
        setSelectedPosition(indexOf(value));
    }

    /**
     * The size of the choice list.
     *
     * @return the count of items in the list (choices displayed).
     */
    @SuppressWarnings("WeakerAccess")
    public int size() {
        return size;
    }

}
