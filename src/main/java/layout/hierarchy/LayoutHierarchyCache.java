/*
 * Holds the two results of a layout fetch: for each ranked node, the layout sources it matched in
 * ranked order, and for each covered node, its positions inside those layouts. It is built through
 * its builder, which falls back to empty maps for any map not set, while the constructor rejects
 * null maps. Equality, hashing and text output are derived from both maps, and Listener is a
 * callback type that takes a finished cache.
 */
package layout.hierarchy;

import androidx.annotation.NonNull;

import app.accessibility.tree.Node;

import java.util.Collections;
import java.util.Map;

public final class LayoutHierarchyCache {
    @NonNull
    private final Map<Node, ViewLayoutResources> layoutMatches;
    @NonNull
    private final Map<Node, ViewLayoutProperties> viewMatches;

    /**
     * Throws NullPointerException for either null map, so a builder setter called with null makes
     * build fail; the maps are stored as given.
     */
    LayoutHierarchyCache(Map<Node, ViewLayoutResources> layoutMatches, Map<Node, ViewLayoutProperties> viewMatches) {
        if (layoutMatches == null) {
            throw new NullPointerException("layoutMatches is marked non-null but is null");
        } else if (viewMatches == null) {
            throw new NullPointerException("viewMatches is marked non-null but is null");
        } else {
            this.layoutMatches = layoutMatches;
            this.viewMatches = viewMatches;
        }
    }

    /**
     * Raw Map return type; the builder assigns the result to its typed field.
     */
    static Map defaultLayoutMatches() {
        return emptyLayoutMatches();
    }

    private static Map<Node, ViewLayoutResources> emptyLayoutMatches() {
        return Collections.emptyMap();
    }

    static Map defaultViewMatches() {
        return emptyViewMatches();
    }

    private static Map<Node, ViewLayoutProperties> emptyViewMatches() {
        return Collections.emptyMap();
    }

    public static LayoutHierarchyCache.LayoutHierarchyCacheBuilder builder() {
        return new LayoutHierarchyCache.LayoutHierarchyCacheBuilder();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LayoutHierarchyCache)) {
            return false;
        }
        final LayoutHierarchyCache other = (LayoutHierarchyCache) o;
        final Map<Node, ViewLayoutResources> this$layoutMatches = this.getLayoutMatches();
        final Map<Node, ViewLayoutResources> other$layoutMatches = other.getLayoutMatches();
        // Layout matches are compared first, and a difference there returns false before the view
        // matches are looked at.
        if(!(this$layoutMatches == null ? other$layoutMatches == null : this$layoutMatches.equals(other$layoutMatches))) {
            return false;
        }
        final Map<Node, ViewLayoutProperties> this$viewMatches = this.getViewMatches();
        final Map<Node, ViewLayoutProperties> other$viewMatches = other.getViewMatches();
        if(this$viewMatches == null ? other$viewMatches == null : this$viewMatches.equals(other$viewMatches)) {
            return true;
        }
        return false;
    }

    @NonNull
    public Map<Node, ViewLayoutResources> getLayoutMatches() {
        return this.layoutMatches;
    }

    @NonNull
    public Map<Node, ViewLayoutProperties> getViewMatches() {
        return this.viewMatches;
    }

    @Override
    public int hashCode() {
        int result = 1;
        final Object $layoutMatches = this.getLayoutMatches();
        // Each map adds its hash after the running result is multiplied by 59, with 43 standing
        // for null; for two empty maps, whose hash is 0, the result is (1*59+0)*59+0 = 3481.
        result = result * 59 + ($layoutMatches == null ? 43 : $layoutMatches.hashCode());
        final Object $viewMatches = this.getViewMatches();
        result = result * 59 + ($viewMatches == null ? 43 : $viewMatches.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LayoutHierarchyCache(layoutMatches=" + this.getLayoutMatches() + ", viewMatches=" + this.getViewMatches() + ")";
    }

    public static class LayoutHierarchyCacheBuilder {
        /**
         * Records whether setLayoutMatches was called, so an explicitly set map, even a null one,
         * is used instead of the empty default.
         */
        private boolean layoutMatchesSet;
        private Map<Node, ViewLayoutResources> layoutMatches;
        private boolean viewMatchesSet;
        private Map<Node, ViewLayoutProperties> viewMatches;

        LayoutHierarchyCacheBuilder() {
        }

        /**
         * A map whose setter was never called becomes an empty immutable map.
         */
        public LayoutHierarchyCache build() {
            Map<Node, ViewLayoutResources> layoutMatchesValue = this.layoutMatches;
            if (!this.layoutMatchesSet) {
                layoutMatchesValue = LayoutHierarchyCache.defaultLayoutMatches();
            }

            Map<Node, ViewLayoutProperties> viewMatchesValue = this.viewMatches;
            if (!this.viewMatchesSet) {
                viewMatchesValue = LayoutHierarchyCache.defaultViewMatches();
            }

            return new LayoutHierarchyCache(layoutMatchesValue, viewMatchesValue);
        }

        public LayoutHierarchyCache.LayoutHierarchyCacheBuilder setLayoutMatches(@NonNull final Map<Node, ViewLayoutResources> layoutMatches) {
            this.layoutMatches = layoutMatches;
            this.layoutMatchesSet = true;
            return this;
        }

        public LayoutHierarchyCache.LayoutHierarchyCacheBuilder setViewMatches(@NonNull final Map<Node, ViewLayoutProperties> viewMatches) {
            this.viewMatches = viewMatches;
            this.viewMatchesSet = true;
            return this;
        }

        @Override
        public String toString() {
            return "LayoutHierarchyCache.LayoutHierarchyCacheBuilder(layoutMatches$value=" + this.layoutMatches + ", viewMatches$value=" + this.viewMatches + ")";
        }
    }

    public interface Listener {
        /**
         * Receives a finished cache; nothing in this class invokes it.
         */
        void onCache(LayoutHierarchyCache cache);
    }
}
