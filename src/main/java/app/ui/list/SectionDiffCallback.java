/*
 * Tells DiffUtil how two SectionedListAdapter item lists relate. Items match when Objects.equals
 * finds their getItemId values equal, so null ids match each other. Matched items are then checked
 * for content changes through hasSameContent. Both lists are held by reference and must stay
 * unchanged while the diff runs.
 */
package app.ui.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public class SectionDiffCallback extends DiffUtil.Callback {
    private final List<SectionedListAdapter.ListItem> oldItems;
    private final List<SectionedListAdapter.ListItem> newItems;

    public SectionDiffCallback(List<SectionedListAdapter.ListItem> oldItems, List<SectionedListAdapter.ListItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldItems.get(oldItemPosition).getItemId(), newItems.get(newItemPosition).getItemId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).hasSameContent(newItems.get(newItemPosition));
    }
}
