/*
 * Matches a list of accessibility nodes against every layout resource known to a ResourcesCache
 * and reports, per node, which layouts matched it and where inside them. fetchLayouts drives
 * everything: it loads each layout id through the LayoutInflater2, lets the ViewMatcher produce
 * matches, and groups them by node in matchesByView. storeMatches then ranks each node's matches
 * with pickBestMatches and fills layoutResourcesByView and viewPropertiesByView, which are copied
 * into an immutable LayoutHierarchyCache before reset empties all working state. All working state
 * lives in instance fields, so calls on one instance must not overlap.
 */
package layout.hierarchy;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accessibility.tree.Node;
import app.layout.Layout2;
import app.layout.LayoutInflater2;
import app.layout.LayoutNode;

import com.jw.base.utils.log.Logger;

import matching.ViewMatch;
import matching.ViewMatcher;

import resources.cache.ResourceId;
import resources.cache.ResourcesCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class LayoutFetcher {
    private static final String TAG = "c";
    /**
     * Sorts best first, because compareMatches passes its arguments to Float.compare in reverse,
     * giving descending order.
     */
    private static final Comparator<ViewMatch> MATCH_ORDER = (first, second) -> compareMatches(first, second);
    @NonNull
    private final ViewMatcher viewMatcher;
    @NonNull
    private final Map<Node, List<ViewMatch>> matchesByView;
    @NonNull
    private final Map<Node, ViewLayoutResources> layoutResourcesByView;
    @NonNull
    private final Map<Node, ViewLayoutProperties> viewPropertiesByView;
    @NonNull
    private final LayoutInflater2 layoutFinder;
    @Nullable
    private Context context;
    @Nullable
    private Resources resources;

    public LayoutFetcher() {
        this.matchesByView = new HashMap<>();
        this.layoutResourcesByView = new HashMap<>();
        this.viewPropertiesByView = new HashMap<>();
        this.layoutFinder = new LayoutInflater2();
        this.layoutFinder.setIncludesEnabled(true);
        this.viewMatcher = new ViewMatcher();
    }

    /**
     * Clears the inflater cache, the matcher state and all three maps so the next fetch starts
     * empty; it runs from the finally block of fetchLayouts.
     */
    private void reset() {
        this.layoutFinder.clearCache();
        this.viewMatcher.reset();
        this.matchesByView.clear();
        this.layoutResourcesByView.clear();
        this.viewPropertiesByView.clear();
    }

    // Keeps matches in sorted order and stops at the first one scoring below the first kept match.
    private List<ViewMatch> pickBestMatches(final Node view, final List<ViewMatch> matches) {
        // Sorts the caller's list in place, so the list held in matchesByView is reordered too.
        Collections.sort(matches, MATCH_ORDER);
        final LinkedList<ViewMatch> bestMatches = new LinkedList<>();
        final Iterator<ViewMatch> iterator = matches.iterator();

        while (iterator.hasNext()) {
            final ViewMatch match = iterator.next();
            // The cut compares getScore against the top-sorted match, while the sort uses coverage
            // and weight; with scores 5, 5, 3, 6 in sorted order the first two are kept and the
            // loop stops at 3, so the later 6 is not kept either.
            if (bestMatches.size() > 0 && match.getScore() < bestMatches.get(0).getScore()) {
                break;
            }
            bestMatches.add(match);
        }

        if (Logger.i() && bestMatches.size() != matches.size()) {
            final LinkedList<ViewMatch> skipped = new LinkedList<>(matches);
            skipped.removeAll(bestMatches);
            Logger.i(TAG, "fetchLayouts: skipped matched layouts of " + view + " as they had not enough score, were suppressed by better matches. Skipped matched layouts: " + skipped);
        }

        return bestMatches;
    }

    // Higher capped coverage sorts first; equal coverage falls back to the higher weight.
    private static int compareMatches(final ViewMatch first, final ViewMatch second) {
        // Coverage is capped at 1.0, so coverages 1.4 and 1.2 both become 1.0 and tie, leaving the
        // weights to decide; compareMatches(a 0.9 match, a 1.4 match) computes Float.compare(1.0,
        // 0.9), a positive value, so the 0.9 match sorts after.
        final int byCoverage = Float.compare(Math.min(1.0F, second.getCoverage()), Math.min(1.0F, first.getCoverage()));
        return byCoverage != 0 ? byCoverage : Float.compare(second.weight, first.weight);
    }

    /**
     * Ranks one node's matches and records them, unless the node already got positions from an
     * earlier node's matches, in which case its own matches are only logged; a null list does
     * nothing.
     */
    private void storeMatches(final Node view, final List<ViewMatch> matches) {
        if (matches != null) {
            if (!this.viewPropertiesByView.containsKey(view)) {
                final List<ViewMatch> bestMatches = this.pickBestMatches(view, matches);
                final ArrayList<ResourceId> layouts = new ArrayList<>(bestMatches.size());
                final Iterator<ViewMatch> matchIterator = bestMatches.iterator();

                while (matchIterator.hasNext()) {
                    final ViewMatch match = matchIterator.next();
                    layouts.add(match.layout.getSource());
                }

                this.layoutResourcesByView.put(view, new ViewLayoutResources(view, layouts));
                final Iterator<ViewMatch> positionIterator = bestMatches.iterator();

                while (positionIterator.hasNext()) {
                    final ViewMatch match = positionIterator.next();
                    // Each kept match maps the nodes it covered to layout nodes; every covered
                    // node, not only the one being ranked, gets a position appended, which is what
                    // makes later nodes fail the check above.
                    final Iterator nodeIterator = match.getNodeMatches().entrySet().iterator();

                    while (nodeIterator.hasNext()) {
                        final Entry entry = (Entry) nodeIterator.next();
                        final Node matchedView = (Node) entry.getKey();
                        final LayoutNode layoutNode = (LayoutNode) entry.getValue();
                        ViewLayoutProperties properties = this.viewPropertiesByView.get(matchedView);
                        if (properties == null) {
                            properties = new ViewLayoutProperties(matchedView);
                            this.viewPropertiesByView.put(matchedView, properties);
                        }

                        // Id and style are converted with the resources of the current fetch, so
                        // one position is recorded per kept match per covered node.
                        properties.getMatchedLayoutPositions().add(ViewLayoutPosition.builder().setLayout(match.layout.getSource()).setPositionInLayout(layoutNode.getPositionInLayout()).setClassName(layoutNode.getClassName()).setId(ResourceId.fromResourceId(this.resources, layoutNode.getId())).setStyle(ResourceId.fromResourceId(this.resources, layoutNode.getStyleAttribute())).build());
                    }
                }
            } else if (Logger.i()) {
                Logger.i(TAG, "fetchLayouts: skipped matched layouts of " + view + " as the view has been covered alreadyby other layout. Skipped matched layouts: " + matches);
            }
        }
    }

    /**
     * Returns an empty cache when resourcesCache, its resources or its context is null; otherwise
     * it loads and matches layouts, groups the matches by node, then ranks and records them.
     */
    public LayoutHierarchyCache fetchLayouts(final ResourcesCache resourcesCache, final List<? extends Node> views) {
        if (Logger.i()) {
            Logger.i(TAG, "fetchLayouts: started for package: " + (resourcesCache != null ? resourcesCache.getPackageName() : "null") + " with views: " + views);
        }

        try {
            this.context = resourcesCache != null ? resourcesCache.getContext() : null;
            this.resources = resourcesCache != null ? resourcesCache.getResources() : null;
            if (resourcesCache != null && resourcesCache.getResources() != null && this.context != null) {
                // The matcher must know the nodes before any layout is matched against them.
                this.viewMatcher.setViews(views);
                final Iterator layoutIds = resourcesCache.getLayoutIdsToNames().keySet().iterator();

                while (layoutIds.hasNext()) {
                    final Integer layoutId = (Integer) layoutIds.next();
                    final Layout2 layout = this.layoutFinder.getLayout(this.context, layoutId);
                    if (layout != null) {
                        this.viewMatcher.match(layout);
                        // Matches are read right after each match call and appended per node, so
                        // one node's list can hold matches from many layouts; ids the inflater
                        // returns no layout for are skipped.
                        final Iterator matchIterator = this.viewMatcher.getMatches().iterator();

                        while (matchIterator.hasNext()) {
                            ViewMatch match = (ViewMatch) matchIterator.next();
                            List<ViewMatch> viewMatches = this.matchesByView.get(match.view);
                            if (viewMatches == null) {
                                viewMatches = new ArrayList<>(8);
                                this.matchesByView.put(match.view, viewMatches);
                            }

                            viewMatches.add(match);
                        }
                    }
                }

                // Entries are visited in HashMap order, so which node first claims a shared node
                // in storeMatches does not follow layout or input order.
                final Iterator<Entry<Node, List<ViewMatch>>> entryIterator = this.matchesByView.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    final Entry<Node, List<ViewMatch>> entry = entryIterator.next();
                    this.storeMatches(entry.getKey(), entry.getValue());
                }

                // Copied into new maps before wrapping because reset clears the working maps in
                // the finally block, and an unmodifiable view over them would then be empty.
                return LayoutHierarchyCache.builder().setLayoutMatches(Collections.unmodifiableMap(new HashMap<>(this.layoutResourcesByView))).setViewMatches(Collections.unmodifiableMap(new HashMap<>(this.viewPropertiesByView))).build();
            } else {
                Logger.i(TAG, "fetchLayouts: Skipped, not all requirements were meet.");
                return LayoutHierarchyCache.builder().build();
            }
        } finally {
            // Runs on success, on the skipped path and when an exception escapes, so leftover
            // matches never carry into the next call.
            this.reset();
            Logger.i(TAG, "fetchLayouts: finished");
        }

    }
}
