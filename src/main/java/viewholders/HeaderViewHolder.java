/*
 * Binds a RuntimeHeaderItemModel onto a ResourceExpandableHeaderView the holder creates with a
 * fixed title. bind restores only the expanded state, with the adapter's header listener detached
 * while it does so.
 */
package viewholders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.ResourceExpandableHeaderView;

import app.ui.list.SectionedListAdapter;
import listitems.RuntimeHeaderItemModel;

/**
 * The expandable header above the runtime attributes; expanding it goes to the adapter's header
 * listener.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final SectionedListAdapter adapter;
    private final ResourceExpandableHeaderView headerView;

    public HeaderViewHolder(SectionedListAdapter adapter, ViewGroup parent) {
        // Created here rather than inflated, so the cast below always holds.
        super(new ResourceExpandableHeaderView(parent.getContext(), null));
        this.adapter = adapter;
        this.headerView = (ResourceExpandableHeaderView) itemView;
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setHeaderTitle(parent.getContext().getString(R.string.attributes_runtime_header));
    }

    public void bind(RuntimeHeaderItemModel item) {
        // Detached first, so setting the expanded state of a reused view notifies no listener.
        headerView.setExpandedCollapsedListener(null);
        headerView.setExpanded(item.isExpanded());
        // Looked up on every bind, so the adapter's current listener is the one used.
        headerView.setExpandedCollapsedListener(adapter.getHeaderListener());
    }
}
