/*
 * Pairs one view node with the layout resource ids ranked for it, held as a ResourceIdList. Both
 * are fixed at construction, and equality, hashing and text output use the node and that list.
 */
package layout.hierarchy;

import androidx.annotation.NonNull;

import app.accessibility.tree.Node;

import resources.cache.ResourceId;
import resources.cache.ResourceIdList;

import java.util.List;

public final class ViewLayoutResources {
    @NonNull
    private final Node view;
    @NonNull
    private final ResourceIdList resourceVariants;

    /**
     * The list is passed to ResourceIdList; in LayoutFetcher it holds the sources of the node's
     * kept matches, best first.
     */
    public ViewLayoutResources(@NonNull final Node view, @NonNull final List<ResourceId> layouts) {
        this.view = view;
        this.resourceVariants = new ResourceIdList(layouts);
    }

    @NonNull
    public ResourceIdList getResourceVariants() {
        return this.resourceVariants;
    }

    @NonNull
    public Node getView() {
        return this.view;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ViewLayoutResources)) {
            return false;
        }
        final ViewLayoutResources other = (ViewLayoutResources) o;
        final Object this$view = this.getView();
        final Object other$view = other.getView();
        if (this$view == null ? other$view != null : !this$view.equals(other$view)) {
            return false;
        }
        final Object this$resourceVariants = this.getResourceVariants();
        final Object other$resourceVariants = other.getResourceVariants();
        if (this$resourceVariants == null ? other$resourceVariants != null : !this$resourceVariants.equals(other$resourceVariants)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the node and the list into the result with a multiplier of 59, starting from 1,
        // with 43 for null.
        int result = 1;
        final Object $view = this.getView();
        result = result * 59 + ($view == null ? 43 : $view.hashCode());
        final Object $resourceVariants = this.getResourceVariants();
        result = result * 59 + ($resourceVariants == null ? 43 : $resourceVariants.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ViewLayoutResources(view=" + this.getView() + ", resourceVariants=" + this.getResourceVariants() + ")";
    }
}
