/*
 * Represents an expandable source header carrying an accent color and a list of resource variants.
 * Each of the three setters stores its value and then passes this model to the change listener, if
 * one is set. Type, id and content checks treat every instance as the same item, so field changes
 * reach the view only through that listener.
 */
package listitems;

import app.ui.list.SectionedListAdapter;

import lombok.Data;

import resources.cache.ResourceIdList;

@Data
public class SourceHeaderItemModel implements SectionedListAdapter.ListItem {

    public interface SourceHeaderChangeListener {
        void onChanged(SourceHeaderItemModel variantsLabelModel);
    }

    private SourceHeaderChangeListener changeListener;
    private boolean expanded;
    private int accentColor;
    /**
     * Starts as ResourceIdList.empty() instead of null, so readers get a list before
     * setResourceVariants is called.
     */
    private ResourceIdList resourceVariants = ResourceIdList.empty();

    /**
     * Notifies the listener on every call, even when the value does not change; the same applies
     * to the other two setters.
     */
    public void setExpanded(boolean value) {
        expanded = value;
        if (changeListener != null)
            changeListener.onChanged(this);
    }

    public void setAccentColor(int value) {
        accentColor = value;
        if (changeListener != null)
            changeListener.onChanged(this);
    }

    public void setResourceVariants(ResourceIdList variants) {
        resourceVariants = variants;
        if (changeListener != null)
            changeListener.onChanged(this);
    }

    @Override
    public Class getItemType() {
        return SourceHeaderItemModel.class;
    }

    @Override
    public Object getItemId() {
        return SourceHeaderItemModel.class;
    }

    @Override
    public boolean hasSameContent(SectionedListAdapter.ListItem listItem) {
        // Two instances count as having the same content whatever their fields hold.
        return listItem instanceof SourceHeaderItemModel;
    }

}
