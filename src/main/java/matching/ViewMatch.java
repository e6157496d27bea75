/*
 * Records one layout matched onto a view's subtree: the node pairs found, the score given to it,
 * and the layout's node count as weight. Coverage divides the matched pairs by that weight, so how
 * complete a match is can be judged apart from its score.
 */
package matching;

import java.util.Collections;
import java.util.Map;

import app.accessibility.tree.Node;
import app.layout.Layout2;
import app.layout.LayoutNode;

/**
 * One layout resource matched onto the subtree of a view: which view node each layout node stands
 * for, how much of the layout was found, and how strongly (ids count more than widget classes).
 */
public class ViewMatch {
    public final Node view;
    public final Layout2 layout;
    /**
     * Number of nodes in the layout; a bigger layout that matches says more about the view.
     */
    public final float weight;
    private final int score;
    private final Map<Node, LayoutNode> nodeMatches;

    public ViewMatch(Node view, Layout2 layout, int score, Map<Node, LayoutNode> nodeMatches) {
        this.view = view;
        this.layout = layout;
        this.weight = layout.getAllNodes().size();
        this.score = score;
        // Wraps the given map without copying it, so later changes made by the caller still show
        // through.
        this.nodeMatches = Collections.unmodifiableMap(nodeMatches);
    }

    public int getScore() {
        return score;
    }

    /**
     * Share of the layout's nodes that found a view.
     */
    public float getCoverage() {
        // For example, 6 matched nodes in an 8-node layout give 0.75; an empty layout gives 0
        // rather than dividing by zero.
        return weight > 0 ? nodeMatches.size() / weight : 0f;
    }

    public Map<Node, LayoutNode> getNodeMatches() {
        return nodeMatches;
    }

    @Override
    public String toString() {
        return "ViewMatch(layout=" + layout + ", view=" + view + ", score=" + score + ", coverage=" + getCoverage() + ")";
    }
}
