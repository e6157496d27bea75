/*
 * Backs a RecyclerView with two collapsible sections: a header followed by primary-source
 * attributes, then a footer followed by secondary-source attributes. Setters change state and call
 * scheduleUpdate, which posts one rebuild to the main thread. That rebuild diffs the old list
 * against the new one and dispatches granular changes. Selected attributes stay listed even when
 * their section is collapsed.
 */
package app.ui.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.devassist.ui.properties.attributes.AttributeResolver;
import com.jw.devassist.ui.views.ResourceExpandableHeaderView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.accessibility.tree.AccessibilityNode;
import attribute.Attribute;
import attribute.AttributeValue;
import app.inspector.PrimaryDataSource;
import app.inspector.SecondaryDataSource;
import listitems.AttributeItemModel;
import listitems.RuntimeHeaderItemModel;
import listitems.SourceHeaderItemModel;
import resources.cache.ResourceIdList;
import app.util.ValueIndex;
import viewholders.FooterViewHolder;
import viewholders.HeaderViewHolder;
import viewholders.ItemViewHolder;

public class SectionedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Maps each item class to an int view type. onCreateViewHolder reads the class back with
     * getValue, so both directions must use this same pool.
     */
    private final ValueIndex<Class> viewTypePool = new ValueIndex<>(1);
    /**
     * Turns each item's getItemId key into the long id reported to RecyclerView, which the stable
     * ids rely on.
     */
    private final ValueIndex<Object> itemIdPool = new ValueIndex<>(1);

    private final List<ListItem> items = new ArrayList<>();
    private final List<ListItem> previousItems = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is needed so that removeCallbacks in scheduleUpdate can find and
     * drop a pending post.
     */
    private final Runnable updateRunnable = () -> dispatchUpdate();

    private final PrimaryDataSource primarySource;
    private final SecondaryDataSource secondarySource;

    private final Context context;

    /**
     * Attributes kept visible regardless of expansion. The set is owned here and filled by copying
     * in setSelectedKeys.
     */
    private Set<Attribute> selectedKeys = new HashSet<>();

    private int accentColor;
    private ItemToggleListener itemToggleListener;
    private ResourceExpandableHeaderView.ExpandedCollapsedListener headerListener;
    private ResourceExpandableHeaderView.ExpandedCollapsedListener secondaryHeaderListener;
    private ResourceExpandableHeaderView.ResourceSelectedListener footerListener;

    private final RuntimeHeaderItemModel headerItem = new RuntimeHeaderItemModel();
    private final SourceHeaderItemModel footerItem = new SourceHeaderItemModel();

    public SectionedListAdapter(
            Context context,
            PrimaryDataSource primarySource,
            SecondaryDataSource secondarySource) {
        this.context = context;

        this.primarySource = primarySource;
        this.secondarySource = secondarySource;

        headerItem.setExpanded(false);
        footerItem.setExpanded(false);

        // The accent color is still zero when this runs; setAccentColor updates it later.
        footerItem.setAccentColor(accentColor);

        footerItem.setResourceVariants(ResourceIdList.empty());

        // Initial build of the items.
        setHasStableIds(true);
        // setHasStableIds runs in the constructor, before any observer can register, which
        // RecyclerView requires. The list is built synchronously so getItemCount is valid
        // immediately.
        rebuildItems(items);
    }

    /**
     * Rebuilds the given list in place. The header and footer models are the same instances on
     * every rebuild, so their ids stay equal across diffs.
     */
    private void rebuildItems(List<ListItem> items) {
        items.clear();

        items.add(headerItem);
        int primaryIndex = 0;
        // Each attribute index counts only the rows actually added. For example, with a collapsed
        // header and two selected attributes, the indexes are 0 and 1.
        for (AttributeValue attributeValue : primarySource.build()) {
            if (isInPrimary(attributeValue.attribute)) {
                items.add(new AttributeItemModel(attributeValue, accentColor, isSelected(attributeValue.attribute), primaryIndex++));
            }
        }

        items.add(footerItem);
        int secondaryDataIndex = 0;
        for (AttributeValue attributeValue : secondarySource.build()) {
            if (isInSecondary(attributeValue.attribute)) {
                items.add(new AttributeItemModel(attributeValue, accentColor, isSelected(attributeValue.attribute), secondaryDataIndex++));
            }
        }
    }

    private boolean isSelected(Attribute attribute) {
        return selectedKeys.contains(attribute);
    }

    private boolean isInPrimary(Attribute attribute) {
        return isSelected(attribute) || headerItem.isExpanded();
    }

    private boolean isInSecondary(Attribute attribute) {
        return isSelected(attribute) || footerItem.isExpanded();
    }

    /** Run diff and create model from new data */
    private void dispatchUpdate() {
        // The snapshot must be taken before rebuildItems clears items. The diff must be dispatched
        // after the rebuild so the adapter already reports the new count. Clearing afterwards
        // keeps the next addAll from appending onto this snapshot.
        previousItems.addAll(items);
        rebuildItems(items);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SectionDiffCallback(previousItems, items));
        diffResult.dispatchUpdatesTo(this);
        previousItems.clear();
    }

    public boolean setHeaderExpanded(boolean isExpanded) {
        // Returns true and schedules a rebuild only when the state actually changed.
        if (isExpanded != headerItem.isExpanded()) {
            headerItem.setExpanded(isExpanded);
            scheduleUpdate();
            return true;
        }
        return false;
    }

    public boolean setFooterExpanded(boolean isExpanded) {
        if (isExpanded != footerItem.isExpanded()) {
            footerItem.setExpanded(isExpanded);
            scheduleUpdate();
            return true;
        }
        return false;
    }

    public ItemToggleListener getItemToggleListener() {
        return itemToggleListener;
    }

    public ResourceExpandableHeaderView.ExpandedCollapsedListener getHeaderListener() {
        return headerListener;
    }

    public ResourceExpandableHeaderView.ExpandedCollapsedListener getSecondaryHeaderListener() {
        return secondaryHeaderListener;
    }

    public ResourceExpandableHeaderView.ResourceSelectedListener getFooterListener() {
        return footerListener;
    }

    public void setItemSelected(Attribute attribute, boolean isSelected) {
        // Set add and remove return false when nothing changed, so selecting an already selected
        // attribute, or deselecting an absent one, schedules nothing.
        boolean selectionChanged = (isSelected && selectedKeys.add(attribute)) ||
                (!isSelected && selectedKeys.remove(attribute));

        // Only schedule update if internal state changed.
        if (selectionChanged) {
            scheduleUpdate();
        }
    }

    /**
     * Dropping the pending post first collapses several changes made in one main-thread pass into
     * a single rebuild and diff.
     */
    public void scheduleUpdate() {
        // Drop a pending update before posting a new one.
        mainHandler.removeCallbacks(updateRunnable);
        mainHandler.post(updateRunnable);
    }

    public void setAccentColor(int color) {
        // The footer model gets the color directly, while attribute rows pick it up only when the
        // scheduled rebuild recreates them.
        if (accentColor != color) {
            accentColor = color;

            footerItem.setAccentColor(color);

            scheduleUpdate();
        }
    }

    public void setItemToggleListener(ItemToggleListener listener) {
        this.itemToggleListener = listener;
    }

    /**
     * Copies the caller's set, so later changes to it do not affect the adapter. An update is
     * scheduled even when the contents are equal.
     */
    public void setSelectedKeys(Set<Attribute> selectedKeys) {
        this.selectedKeys.clear();
        this.selectedKeys.addAll(selectedKeys);

        scheduleUpdate();
    }

    public void setHeaderListener(ResourceExpandableHeaderView.ExpandedCollapsedListener listener) {
        this.headerListener = listener;
    }

    public void setAccessibilityNode(AccessibilityNode currentSourceNode) {
        // Only the primary data source is pointed at the new node, and the rebuild reads it
        // through build().
        this.primarySource.setNode(currentSourceNode);
        scheduleUpdate();
    }

    public void setSecondaryHeaderListener(ResourceExpandableHeaderView.ExpandedCollapsedListener listener) {
        this.secondaryHeaderListener = listener;
    }

    public void setFooterListener(ResourceExpandableHeaderView.ResourceSelectedListener listener) {
        this.footerListener = listener;
    }

    /**
     * Null is treated as an empty list, so null variants equal the initial state and schedule
     * nothing.
     */
    public void setResourceVariants(ResourceIdList variants) {
        if (variants == null) {
            variants = ResourceIdList.empty();
        }
        // Compares by equals, so passing an equal list again does not trigger a rebuild.
        if (!footerItem.getResourceVariants().equals(variants)) {
            footerItem.setResourceVariants(variants);
            scheduleUpdate();
        }
    }

    public void setSecondaryData(Map<Attribute, AttributeValue> secondaryData) {
        this.secondarySource.setMap(secondaryData);
        scheduleUpdate();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        var item = items.get(position);
        return itemIdPool.getOrAssignId(item.getItemId());
    }

    @Override
    public int getItemViewType(int position) {
        var item = items.get(position);
        return viewTypePool.getOrAssignId(item.getItemType());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        var item = items.get(position);
        var itemType = item.getItemType();

        // Dispatch is by model class, and the holder casts assume onCreateViewHolder built the
        // matching holder. This requires each header model's getItemType to return the class
        // checked there.
        if (item instanceof RuntimeHeaderItemModel) {
            var headerViewHolder = (HeaderViewHolder)holder;
            headerViewHolder.bind((RuntimeHeaderItemModel)item);

            return;
        } else if (item instanceof SourceHeaderItemModel) {
            var footerViewHolder = (FooterViewHolder)holder;
            footerViewHolder.bind((SourceHeaderItemModel)item);

            return;
        } else if (item instanceof AttributeItemModel) {
            var itemViewHolder = (ItemViewHolder)holder;
            itemViewHolder.bind((AttributeItemModel)item);

            return;
        }

        // A model of any other class throws, naming the position and the type.
        throw new IllegalArgumentException("Failed to bind item at position: " + position + " of type: " + itemType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        var itemType = viewTypePool.getValue(viewType);

        if (RuntimeHeaderItemModel.class.equals(itemType))
            return new HeaderViewHolder(this, parent);
        if (SourceHeaderItemModel.class.equals(itemType))
            return new FooterViewHolder(this, parent);

        // Every class other than the two header models is treated as an attribute type and gets a
        // property view from AttributeResolver.
        var itemView = AttributeResolver.createPropertyView(context, itemType);
        return new ItemViewHolder(this, itemView);
    }

    public interface ItemToggleListener {
        void onItemToggled(AttributeValue<?> attributeValue, boolean isSelected);
    }

    /**
     * Interface for item classes in this adapter.
     */
    public interface ListItem {
        /**
         * getItemId decides identity for the diff and for stable ids. hasSameContent decides
         * whether a matched row changed, and getItemType selects the view type.
         */
        boolean hasSameContent(ListItem other);
        Object getItemId();
        Class getItemType();
    }
}
