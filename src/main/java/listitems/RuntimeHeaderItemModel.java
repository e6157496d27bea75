/*
 * Represents a single expandable header row. Both its type and its id are the class itself, so
 * every instance counts as the same item with the same content. Expansion changes are reported to
 * the registered listener instead.
 */
package listitems;

import app.ui.list.SectionedListAdapter;

import lombok.Data;

@Data
public class RuntimeHeaderItemModel implements SectionedListAdapter.ListItem {

    public interface RuntimeHeaderChangeListener {
        void onChanged(RuntimeHeaderItemModel headerModel);
    }

    private RuntimeHeaderChangeListener changeListener;
    private boolean expanded;

    /**
     * Replaces the Lombok-generated setter so that a listener is told of every call, even when the
     * value does not change.
     */
    public void setExpanded(boolean value) {
        expanded = value;
        if (changeListener != null)
            changeListener.onChanged(this);
    }

    @Override
    public Class getItemType() {
        return RuntimeHeaderItemModel.class;
    }

    @Override
    public Object getItemId() {
        return RuntimeHeaderItemModel.class;
    }

    @Override
    public boolean hasSameContent(SectionedListAdapter.ListItem listItem) {
        // Any two instances match, whatever expanded holds.
        return listItem instanceof RuntimeHeaderItemModel;
    }

}
