package matching;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Node;
import app.layout.Layout2;
import app.layout.LayoutNode;

/**
 * Finds where a layout resource stands in the view tree. A layout node matches a view when both
 * carry the same id, or when neither has an id and their widget classes agree; children are
 * matched in order. A match must contain at least one id, so widget classes alone never place a
 * layout.
 */
public class ViewMatcher {
    private static final int ID_SCORE = 2;
    private static final int CLASS_SCORE = 1;

    private List<? extends Node> views = Collections.emptyList();
    private final List<ViewMatch> matches = new ArrayList<>();

    public void setViews(List<? extends Node> views) {
        this.views = views != null ? views : Collections.<Node>emptyList();
    }

    /**
     * Replaces the matches with those of this layout, at most one per view.
     */
    public void match(Layout2 layout) {
        matches.clear();
        List<LayoutNode> roots = layout.getRootNodes();
        if (roots.isEmpty()) {
            return;
        }
        for (Node view : views) {
            Map<Node, LayoutNode> nodeMatches = new HashMap<>();
            int[] ids = new int[1];
            int score;
            if (roots.size() == 1) {
                score = matchNode(roots.get(0), view, nodeMatches, ids);
            } else {
                // The roots of a merge layout are children of the view.
                score = matchChildren(roots, view.getChildren(), nodeMatches, ids);
            }
            if (score > 0 && ids[0] > 0) {
                matches.add(new ViewMatch(view, layout, score, nodeMatches));
            }
        }
    }

    public List<ViewMatch> getMatches() {
        return matches;
    }

    public void reset() {
        matches.clear();
        views = Collections.emptyList();
    }

    private int matchNode(LayoutNode layoutNode, Node view, Map<Node, LayoutNode> out, int[] ids) {
        int score = nodeScore(layoutNode, view);
        if (score == 0) {
            return 0;
        }
        if (score == ID_SCORE) {
            ids[0]++;
        }
        out.put(view, layoutNode);
        return score + matchChildren(layoutNode.getChildren(), view.getChildren(), out, ids);
    }

    private int matchChildren(List<LayoutNode> layoutChildren, List<? extends Node> viewChildren,
                              Map<Node, LayoutNode> out, int[] ids) {
        int score = 0;
        int next = 0;
        for (LayoutNode layoutChild : layoutChildren) {
            for (int i = next; i < viewChildren.size(); i++) {
                int childScore = matchNode(layoutChild, viewChildren.get(i), out, ids);
                if (childScore > 0) {
                    score += childScore;
                    next = i + 1;
                    break;
                }
            }
        }
        return score;
    }

    private static int nodeScore(LayoutNode layoutNode, Node view) {
        if (layoutNode.getId() != 0 || view.getId() > 0) {
            return layoutNode.getId() == view.getId() ? ID_SCORE : 0;
        }
        String layoutClass = layoutNode.getViewIdResourceName();
        String viewClass = view instanceof AccessibilityNode ? ((AccessibilityNode) view).getClassName() : null;
        return !TextUtils.isEmpty(layoutClass) && Objects.equals(layoutClass, viewClass) ? CLASS_SCORE : 0;
    }
}
