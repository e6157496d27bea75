/*
 * Collects, for one view node, every position where it was found inside matched layouts, and
 * answers lookups over that list. The list starts empty and mutable and is handed out directly by
 * getMatchedLayoutPositions, which is how callers append positions. findPositionFor and getLayouts
 * both read it in insertion order.
 */
package layout.hierarchy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accessibility.tree.Node;

import resources.cache.ResourceId;
import resources.cache.ResourceIdList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class ViewLayoutProperties {
    @NonNull
    private final Node view;
    @NonNull
    private final List<ViewLayoutPosition> matchedLayoutPositions;

    public ViewLayoutProperties(@NonNull final Node view) {
        this.view = view;
        // Never replaced; callers append to it through the getter.
        this.matchedLayoutPositions = new LinkedList<>();
    }

    @Nullable
    public ViewLayoutPosition findPositionFor(ResourceId layout) {
        Iterator<ViewLayoutPosition> iterator = this.matchedLayoutPositions.iterator();

        ViewLayoutPosition position;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            position = iterator.next();
        } while (!Objects.equals(position.getLayout(), layout));

        return position;
    }

    @NonNull
    public List<ViewLayoutPosition> getMatchedLayoutPositions() {
        // Returns the live list, so additions through it change this object's equals and hashCode.
        return this.matchedLayoutPositions;
    }

    /**
     * One entry per position in insertion order, so a layout with two positions appears twice; an
     * empty list gives ResourceIdList.empty().
     */
    public ResourceIdList getLayouts() {
        if (this.matchedLayoutPositions.isEmpty()) {
            return ResourceIdList.empty();
        } else {
            ArrayList<ResourceId> layouts = new ArrayList<>(this.matchedLayoutPositions.size());
            Iterator<ViewLayoutPosition> iterator = this.matchedLayoutPositions.iterator();

            while (iterator.hasNext()) {
                ViewLayoutPosition position = iterator.next();
                layouts.add(position.getLayout());
            }

            return new ResourceIdList(layouts);
        }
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
        if (!(o instanceof ViewLayoutProperties)) {
            return false;
        }
        final ViewLayoutProperties other = (ViewLayoutProperties) o;
        final Object this$view = this.getView();
        final Object other$view = other.getView();
        if (this$view == null ? other$view != null : !this$view.equals(other$view)) {
            return false;
        }
        final Object this$matchedLayoutPositions = this.getMatchedLayoutPositions();
        final Object other$matchedLayoutPositions = other.getMatchedLayoutPositions();
        if (this$matchedLayoutPositions == null ? other$matchedLayoutPositions != null : !this$matchedLayoutPositions.equals(other$matchedLayoutPositions)) {
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        int result = 1;
        final Object $view = this.getView();
        result = result * 59 + ($view == null ? 43 : $view.hashCode());
        final Object $matchedLayoutPositions = this.getMatchedLayoutPositions();
        result = result * 59 + ($matchedLayoutPositions == null ? 43 : $matchedLayoutPositions.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ViewLayoutProperties(view=" + this.getView() + ", matchedLayoutPositions=" + this.getMatchedLayoutPositions() + ")";
    }
}
