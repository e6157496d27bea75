/*
 * Binds a SourceHeaderItemModel onto a ResourceExpandableHeaderView that the holder creates
 * itself, full width and wrapping its height, with its title set once. Each bind detaches both
 * listeners, restores the expanded state, the resource variants and their accent background, and
 * then attaches the adapter's listeners again.
 */
package viewholders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.ResourceExpandableHeaderView;

import app.ui.list.SectionedListAdapter;
import listitems.SourceHeaderItemModel;

/**
 * The expandable header above the source attributes, with the layout resources to choose from;
 * expanding goes to the adapter's secondary header listener, a chosen resource to its footer
 * listener.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    private final SectionedListAdapter adapter;
    private final ResourceExpandableHeaderView headerView;

    public FooterViewHolder(SectionedListAdapter adapter, ViewGroup parent) {
        // Built in code, not inflated, so the cast below always succeeds.
        super(new ResourceExpandableHeaderView(parent.getContext(), null));
        this.adapter = adapter;
        this.headerView = (ResourceExpandableHeaderView) itemView;
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The title is the same for every item, so it is set once here and not in bind.
        headerView.setHeaderTitle(parent.getContext().getString(R.string.attributes_source_header));
    }

    public void bind(SourceHeaderItemModel item) {
        // Detached first, so the state set below reaches no listener, neither the one left from
        // the previous item nor the adapter's.
        headerView.setExpandedCollapsedListener(null);
        headerView.setResourceSelectedListener(null);
        headerView.setExpanded(item.isExpanded());
        headerView.setResourceVariants(item.getResourceVariants());
        headerView.setResourceVariantsBackground(item.getAccentColor());
        // Read from the adapter on every bind, so a listener set on the adapter later is picked up
        // at the next bind.
        headerView.setExpandedCollapsedListener(adapter.getSecondaryHeaderListener());
        headerView.setResourceSelectedListener(adapter.getFooterListener());
    }
}
