/*
 * Shows an accessibility node tree in a RecyclerView as an indented, collapsible list and keeps
 * the list in step with the current selection. setViewHierarchy takes the nodes the Window reports
 * as visible, drops any node under a collapsed ancestor, and resets the whole list. Expanding,
 * collapsing and selecting go through refreshItems instead, which diffs the old and new lists by
 * node identity. The adapter shares its collapsed set, selection and style map with its
 * ElementViewHolder rows. The rows read these back on each bind and call setSelectedView or
 * setCheckedAt when tapped.
 */
package app.ui.selection;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.base.ui.views.CheckableImageButton;
import com.jw.devassist.R;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;
import com.jw.devassist.ui.views.ElementPathView;

import app.ui.units.DensityHelper;

import hierarchy.HierarchyView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import layout.hierarchy.ViewLayoutResources;

import paint.ColorProvider;

import selection.MutableViewSelection;
import selection.ViewSelection;

import androidx.appcompat.content.res.AppCompatResources;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.NodeDepths;
import app.accessibility.tree.Node;
import app.accessibility.tree.Window;

import app.util.style.ColorUtils;

/**
 * Flat list of the visible tree nodes; a node in collapsedItems is collapsed and its descendants are
 * hidden.
 */
public class ElementTreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HierarchyView {

    /**
     * Node drawn as selected, compared by identity; it is cleared when a new hierarchy no longer
     * lists it.
     */
    private AccessibilityNode selectedElement;
    private AccessibilityNode pendingElement;
    /**
     * Source of visible nodes for refreshItems and of the ancestor test; when null, the list is
     * empty.
     */
    private Window hierarchy;
    private RecyclerView recyclerView;
    /**
     * Left padding added per depth level, fixed at construction from indentPerLevel.
     */
    private final int indentPx;

    /**
     * Indent step in dp, read only when an adapter is built, so changing it affects only adapters
     * created afterwards.
     */
    public static int indentPerLevel = 4;

    /**
     * Rows currently shown, in adapter position order; every position the adapter hands out
     * indexes this list.
     */
    private final List<Node> visibleItems = new ArrayList<>();
    /**
     * Snapshot of the old rows, filled only while refreshItems calculates its diff.
     */
    private final List<Node> previousItems = new ArrayList<>();
    /**
     * Collapsed nodes. Any node with an ancestor in this set is left out of visibleItems, and a
     * node absent from it counts as expanded.
     */
    private final Set<Node> collapsedItems = new HashSet<>();

    /**
     * Mirrors selectedElement for HierarchyView users and is updated at the end of
     * setSelectedView.
     */
    private final MutableViewSelection viewSelection = new MutableViewSelection();
    /**
     * Per-node layout resources; rows with no entry hide their property view. It starts as an
     * empty map, so lookups never hit a null map.
     */
    private Map<Node, ViewLayoutResources> elementStyles = Collections.emptyMap();

    /**
     * Supplies each row's tint; replacing it does not rebind rows already on screen.
     */
    private ColorProvider<AccessibilityNode> colorProvider = ColorProvider.Defaults.create();

    public ElementTreeAdapter(RecyclerView view) {
        super();

        this.recyclerView = view;

        indentPx = new DensityHelper(recyclerView.getContext()).dpToPxRounded(indentPerLevel);
    }

    /**
     * Removes every ancestor of the node from the collapsed set so the node itself gets listed; a
     * null node, or a path that is already expanded, leaves the list untouched.
     */
    public void expandAncestors(AccessibilityNode element) {
        if (element == null) {
            return;
        }

        boolean updated = false;
        for (AccessibilityNode n = element.getParent(); n != null; n = n.getParent()) {
            // remove runs first so the loop keeps clearing ancestors after the first hit; with
            // updated on the left, short-circuiting would skip the remaining removals.
            updated = this.collapsedItems.remove(n) || updated;
        }

        if (updated) {
            refreshItems();
        }
    }

    /**
     * A checked box means expanded; this state is the reverse of membership in collapsedItems.
     */
    protected void setCheckedAt(int elementAdapterPosition, boolean checked) {
        AccessibilityNode element = this.getElementAt(elementAdapterPosition);
        // A stale position, or NO_POSITION from a holder, ends here and changes nothing.
        if (element == null) {
            return;
        }

        boolean updated = false;

        // Expanding clears the node's whole subtree from the collapsed set, and collapsing adds
        // the whole subtree, so both act on every level below the node.
        if (checked && !isExpanded(element)) {
            this.collapsedItems.remove(element);
            this.removeDescendants(this.collapsedItems, element);
            // This redraws only the toggled row's checkbox; the rows that appear or vanish come
            // from the diff in refreshItems.
            notifyItemChanged(elementAdapterPosition);
            updated = true;
        } else if (!checked && isExpanded(element)) {
            this.collapsedItems.add(element);
            this.collectDescendants(this.collapsedItems, element);
            notifyItemChanged(elementAdapterPosition);
            updated = true;
        }

        if (updated) {
            refreshItems();
        }
    }

    protected int getIndentPx() {
        return indentPx;
    }

    protected int getColor(AccessibilityNode node) {
        return this.colorProvider.colorFor(node);
    }

    public int indexOf(Node node) {
        return this.visibleItems.indexOf(node);
    }

    protected ViewLayoutResources getStyle(AccessibilityNode node) {
        return this.elementStyles.get(node);
    }

    /**
     * Gives -1 when nothing is selected or when the selection is hidden under a collapsed
     * ancestor.
     */
    public int selectedIndex() {
        return this.indexOf(this.selectedElement);
    }

    /**
     * Null for an out-of-range position or for a listed node that is not an AccessibilityNode.
     */
    public AccessibilityNode getElementAt(int position) {
        if (!isValidPosition(position)) {
            return null;
        }

        Node n = this.visibleItems.get(position);
        return (n instanceof AccessibilityNode)
                ? (AccessibilityNode) n
                : null;
    }

    protected boolean isValidPosition(int position) {
        return position >= 0 && position < this.visibleItems.size();
    }

    /**
     * True when the hierarchy reports the candidate as an ancestor of the selection; updateColors
     * gives such rows a lighter tint.
     */
    public boolean isInHierarchy(AccessibilityNode candidate) {
        return (this.hierarchy != null && this.hierarchy.isAncestorOf(candidate, this.selectedElement));
    }

    public boolean isExpanded(AccessibilityNode candidate) {
        return !this.collapsedItems.contains(candidate);
    }

    /**
     * Identity comparison, so null never counts as selected.
     */
    public boolean isSelected(AccessibilityNode candidate) {
        return (this.selectedElement != null && this.selectedElement == candidate);
    }

    /**
     * Rebinds the row and every listed ancestor so the ancestor tint follows a selection change;
     * the last pass notifies for the root's null parent and then the loop ends.
     */
    protected void notifyAncestorsChanged(int position) {
        // The node itself.
        notifyItemChanged(position);

        AccessibilityNode ancestor = this.getElementAt(position);
        while (ancestor != null) {
            ancestor = ancestor.getParent();
            // Ancestors that are not listed give index -1; this relies on notifyItemChanged tolerating that.
            notifyItemChanged(this.indexOf(ancestor));
        }
    }

    /**
     * Drops, in place through the iterator, every node that has any collapsed ancestor; collapsed
     * nodes themselves stay, so they show as closed rows.
     */
    protected void pruneCollapsedDescendants(Collection<Node> candidates) {
        for (final Iterator<Node> it = candidates.iterator(); it.hasNext(); ) {
            for (Node p = it.next().getParent(); p != null; p = p.getParent()) {
                if (this.collapsedItems.contains(p)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * Takes every descendant of parent out of the set in two passes. The recursion follows
     * children that were present. The scan then walks each remaining member's parent chain to
     * catch deeper descendants whose intermediate nodes were not in the set.
     */
    protected void removeDescendants(Set<Node> set, Node parent) {
        for (Node child : parent.getChildren()) {
            if (set.remove(child)) {
                this.removeDescendants(set, child);
            }
        }

        for (Iterator<Node> it = set.iterator(); it.hasNext(); ) {
            for (Node p = it.next().getParent(); p != null; p = p.getParent()) {
                if (p == parent) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * Rebinds the rows of nodes that had a style and the rows of nodes that gain one, so both
     * dropped and new property lists are redrawn. Passing the same map instance does nothing, even
     * if its contents changed.
     */
    public void setStyles(Map<Node, ViewLayoutResources> styles) {
        if (this.elementStyles == styles) {
            return;
        }

        for (final Node n : this.elementStyles.keySet()) {
            final int p = this.indexOf(n);
            if (this.isValidPosition(p)) {
                notifyItemChanged(p);
            }
        }

        this.elementStyles = styles;

        for (final Node n : styles.keySet()) {
            final int p = this.indexOf(n);
            if (this.isValidPosition(p)) {
                notifyItemChanged(p);
            }
        }
    }

    public void setColorProvider(ColorProvider<AccessibilityNode> colorProvider) {
        this.colorProvider = colorProvider;
    }

    /**
     * Rebuilds visibleItems from the hierarchy and prunes collapsed subtrees. It then dispatches
     * the difference from the old list as separate inserts, removes and moves rather than a full
     * reset.
     */
    protected void refreshItems() {
        final List<? extends Node> newItems = this.hierarchy != null
                ? this.hierarchy.getVisibleNodes()
                : Collections.emptyList();

        this.previousItems.clear();
        this.previousItems.addAll(visibleItems);
        this.visibleItems.clear();
        this.visibleItems.addAll(newItems);

        this.pruneCollapsedDescendants(this.visibleItems);

        // Identity decides both the item and the content check, so a node present in both lists is
        // never reported as changed, only as moved or kept.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ElementDiffCallback(this.previousItems, this.visibleItems));

        this.previousItems.clear();
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Node n = this.visibleItems.get(position);
        return n instanceof AccessibilityNode
                ? 0
                : -1;
    }

    @Override
    public ViewSelection getViewSelection() {
        return this.viewSelection;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccessibilityNode element = this.getElementAt(position);

        if (element == null) {
            throw new Error("Not implemented case: " + holder.getItemViewType());
        } else {
            ((ElementViewHolder) holder).bind(element);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ElementViewHolder(parent, this);
            default:
                throw new Error("Not implemented case: " + viewType);
        }
    }

    /**
     * Expanding first gets the new node listed before its position is looked up. oldPos is read
     * before selectedElement changes, since selectedIndex reads that field. Reselecting the same
     * node only expands its ancestors.
     */
    @Override
    public void setSelectedView(AccessibilityNode info) {
        this.expandAncestors(info);

        if (info != selectedElement) {
            final int oldPos = this.selectedIndex();
            final int newPos = this.indexOf(info);
            this.selectedElement = info;

            // Both the old and the new row rebind together with their ancestors, so the previous
            // highlight path clears and the new one appears.
            if (this.isValidPosition(oldPos)) {
                notifyAncestorsChanged(oldPos);
            }

            if (this.isValidPosition(newPos)) {
                notifyAncestorsChanged(newPos);
                recyclerView.smoothScrollToPosition(newPos);
            }

            this.viewSelection.setSelectedView(this.selectedElement);
        }
    }

    /**
     * Unlike refreshItems, this resets the whole list with notifyDataSetChanged and does not diff.
     */
    @Override
    public void setViewHierarchy(Window hierarchy) {
        boolean updated = false;

        if (this.hierarchy != hierarchy) {
            this.hierarchy = hierarchy;
            updated = true;
        }

        List<? extends Node> newItems = this.hierarchy != null
                ? this.hierarchy.getVisibleNodes()
                : Collections.emptyList();

        // Compares element by element with the list as currently shown, which has been pruned; any
        // difference rebuilds it.
        if (!newItems.equals(this.visibleItems)) {
            this.visibleItems.clear();
            this.visibleItems.addAll(newItems);
            updated = true;

            // A selection that the new tree no longer lists is dropped.
            if (!this.visibleItems.contains(this.selectedElement)) {
                this.selectedElement = null;
            }
            if (!this.visibleItems.contains(this.pendingElement)) {
                this.pendingElement = null;
            }
            // Collapsed marks survive only for nodes the new tree still lists, and this happens
            // before pruning removes the hidden subtrees.
            this.collapsedItems.retainAll(this.visibleItems);
            this.pruneCollapsedDescendants(this.visibleItems);
        }

        if (updated) {
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the whole subtree below parent; recursion stops at a child already in the set, so that
     * child's own subtree is not walked again.
     */
    protected void collectDescendants(Set<Node> set, Node parent) {
        for (Node child : parent.getChildren()) {
            if (set.add(child)) {
                this.collectDescendants(set, child);
            }
        }
    }

    /**
     * Compares two node lists by instance for DiffUtil. It keeps the lists it is given, so they
     * must not change until the diff is calculated.
     */
    protected static class ElementDiffCallback extends DiffUtil.Callback {

        private final List<Node> oldItems, newItems;

        public ElementDiffCallback(List<Node> oldItems, List<Node> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            final Node oldNode = this.oldItems.get(oldItemPosition);
            final Node newNode = this.newItems.get(newItemPosition);

            return oldNode == newNode;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            final Node oldNode = this.oldItems.get(oldItemPosition);
            final Node newNode = this.newItems.get(newItemPosition);

            return oldNode == newNode;
        }
    }

    /**
     * One row, made of an indented path, an expand checkbox, an optional resource list and a
     * colored selection indicator over a ripple background. It keeps the bound node for click
     * handling and reads all state back from the adapter on each bind.
     */
    public static class ElementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected AccessibilityNode element;
        protected ElementTreeAdapter adapter;
        /**
         * Holds the container's padding from the layout, so bind adds the indent to the original
         * values instead of stacking it.
         */
        protected Rect rect = new Rect();

        protected View container;
        protected View indicator;
        protected ElementPathView pathView;
        protected CheckableImageButton checkBox;
        protected ResourceSelectionPropertyView propertyView;
        protected ResourceSelectionPropertyAdapter propertyAdapter;

        protected final ColorStateList tint;
        /**
         * Content layer of the ripple; updateColors recolors it in place to paint the row
         * background.
         */
        protected ColorDrawable backgroundColor;
        protected RippleDrawable rippleBackground;

        public ElementViewHolder(ViewGroup root, ElementTreeAdapter adapter) {
            super(LayoutInflater.from(root.getContext()).inflate(R.layout.item_view_hierarchy, root, false));
            this.adapter = adapter;

            // main container
            this.container = this.itemView.findViewById(R.id.wrapper);
            rect.left = container.getPaddingLeft();
            rect.top = container.getPaddingTop();
            rect.right = container.getPaddingRight();
            rect.bottom = container.getPaddingBottom();
            // item components
            this.indicator = this.itemView.findViewById(R.id.focus_indication_view);
            this.pathView = this.itemView.findViewById(R.id.element_path);

            // checkbox
            this.checkBox = this.itemView.findViewById(R.id.element_check);
            this.checkBox.setOnClickListener(this);

            // properties
            this.propertyView = this.itemView.findViewById(R.id.property_container);
            this.propertyAdapter = new ResourceSelectionPropertyAdapter(root.getContext());
            this.propertyView.setAdapter(this.propertyAdapter);

            // Resolves the theme's highlight color for the ripple; the transparent ColorDrawable
            // keeps the row clear until updateColors sets a color.
            TypedValue outValue = new TypedValue();
            this.itemView.getContext()
                    .getTheme()
                    .resolveAttribute(androidx.appcompat.R.attr.colorControlHighlight, outValue, true);

            this.tint = AppCompatResources.getColorStateList(this.itemView.getContext(), outValue.resourceId);
            this.backgroundColor = new ColorDrawable(0x00ffffff);
            this.rippleBackground = new RippleDrawable(this.tint, this.backgroundColor, AppCompatResources.getDrawable(this.itemView.getContext(), R.drawable.ripple_mask));
            this.itemView.setBackground(this.rippleBackground);
            this.itemView.setOnClickListener(this);
        }

        /**
         * Three cases: the selected row gets the full color as background and indicator; an
         * ancestor of the selection gets a 0x22-alpha background with a solid indicator; any other
         * row gets no background and a 0x44-alpha indicator.
         */
        private void updateColors(AccessibilityNode element) {
            final int color = adapter.getColor(element);

            // The property list takes the same color, but only while it is shown.
            if (this.propertyView.getVisibility() == View.VISIBLE) {
                final ColorStateList bg = ColorStateList.valueOf(color);
                this.propertyView.setBackgroundTintList(bg);
            }
            if (itemView.isSelected()) {
                this.backgroundColor.setColor(color);
                this.indicator.setBackgroundColor(color);
            } else if (adapter.isInHierarchy(element)) {
                this.backgroundColor.setColor(ColorUtils.withAlpha(0x22, color));
                this.indicator.setBackgroundColor(color);
            } else {
                this.backgroundColor.setColor(0x00ffffff);
                this.indicator.setBackgroundColor(ColorUtils.withAlpha(0x44, color));
            }
        }

        private void updateSelection(AccessibilityNode element) {
            // The ancestor state is handled in updateColors.
            final boolean selected = adapter.isSelected(element);
            this.itemView.setSelected(selected);
        }

        public void bind(AccessibilityNode element) {
            this.element = element;
            // Depth times the pixel step: where 4 dp rounds to 8 px, depth 3 adds 24 px to the
            // layout's own left padding.
            int paddingLeft = NodeDepths.getDepth(element) * adapter.getIndentPx();

            this.container.setPadding(
                    rect.left + paddingLeft,
                    rect.top, rect.right, rect.bottom
            );
            this.pathView.setElement(element);
            ViewLayoutResources s = adapter.getStyle(element);
            if (s == null) {
                this.propertyView.setVisibility(View.GONE);
                // Clears old variants so a recycled row does not show data from its previous node.
                this.propertyAdapter.setData(null);
            } else {
                this.propertyView.setVisibility(View.VISIBLE);
                this.propertyAdapter.setData(s.getResourceVariants());
            }
            // Only nodes with children get a checkbox, and its checked state mirrors isExpanded.
            this.checkBox.setVisibility(!element.getChildren().isEmpty() ? View.VISIBLE : View.GONE);
            if (this.checkBox.getVisibility() == View.VISIBLE) {
                this.checkBox.setChecked(adapter.isExpanded(element));
            }
            // The selection flag is set first because updateColors branches on
            // itemView.isSelected().
            this.updateSelection(element);
            this.updateColors(element);
        }

        /**
         * A tap on the row selects the node. A tap on the checkbox toggles it and passes the new
         * state with the current adapter position, which setCheckedAt ignores when it is out of
         * range.
         */
        @Override
        public void onClick(View v) {
            if (v == this.itemView) {
                this.adapter.setSelectedView(this.element);
            } else if (v == this.checkBox) {
                this.checkBox.toggle();
                this.adapter.setCheckedAt(this.getAdapterPosition(), this.checkBox.isChecked());
            }
        }
    }
}
