package data.tree;

import app.tree.Utilities;

import connection.RangeQuery;

import core.Path;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Merges a range query's snapshot into a cached tree. Paths inside the range take the new value
 * and paths outside keep the old one.
 */
public class RangeMerge {
    private final Path optExclusiveStart;
    private final Path optInclusiveEnd;
    private final Node snap;

    public RangeMerge(RangeQuery query) {
        List<String> start = query.getExclusiveStart();
        optExclusiveStart = start != null ? new Path(start) : null;
        List<String> end = query.getInclusiveEnd();
        optInclusiveEnd = end != null ? new Path(end) : null;

        snap = NodeBuilder.buildNode(query.getSnap());
    }

    private Node mergeRange(Path path, Node oldServerNode, Node newServerNode) {
        // A missing bound means unbounded. A missing start gives 1, so every path lies after it,
        // and a missing end gives -1, so every path lies before it.
        int cmpStart = optExclusiveStart == null ? 1 : path.compareTo(optExclusiveStart);
        int cmpEnd = optInclusiveEnd == null ? -1 : path.compareTo(optInclusiveEnd);
        // Inside the range the new node is taken, outside of it the old node is kept;
        // nodes that contain a range bound are merged child by child.
        boolean isStartExcluded =
                optExclusiveStart != null && optExclusiveStart.startsWith(path);
        boolean isEndIncluded =
                optInclusiveEnd != null && optInclusiveEnd.startsWith(path);

        boolean isFullSubtree = cmpStart > 0 && cmpEnd < 0 && !isEndIncluded; // not start/end, full range
        boolean isSubtreeFromStart = cmpStart > 0 && isEndIncluded;
        boolean isEmptySubtree = cmpStart > 0 && cmpEnd == 0; // exactly end

        // A new leaf replaces the whole subtree from the start onward.
        if (isFullSubtree || (isSubtreeFromStart && newServerNode.isLeafNode())) {
            return newServerNode;
        } else if (isEmptySubtree) {
            Utilities.assertTrue(isEndIncluded);
            Utilities.assertTrue(!newServerNode.isLeafNode());
            // At exactly the end bound with no new leaf, an old leaf is dropped and an old node with
            // children is kept.
            if (oldServerNode.isLeafNode()) {
                return EmptyNode.getInstance();
            } else {
                return oldServerNode;
            }
        } else if (isStartExcluded || isEndIncluded) {
            // Child names are taken from both sides, so a child present on only one side is still
            // visited.
            Set<NodeKey> mergedChildNames = new HashSet<>();
            for (NamedNode childSource : oldServerNode) {
                mergedChildNames.add(childSource.getName());
            }
            for (NamedNode childSource : newServerNode) {
                mergedChildNames.add(childSource.getName());
            }

            // The extra slot leaves room for the priority key.
            List<NodeKey> namesList = new ArrayList<>(mergedChildNames.size() + 1);
            namesList.addAll(mergedChildNames);

            // 特殊处理优先级
            // Always update the priority at the end
            if (!newServerNode.getPriority().isEmpty() || !oldServerNode.getPriority().isEmpty()) {
                namesList.add(NodeKey.getPriorityKey());
            }

            // The merge starts from the old node and replaces only children whose result differs
            // by reference, so unchanged subtrees are shared.
            Node merged = oldServerNode;
            for (NodeKey key : namesList) {
                Node oldChild = oldServerNode.getImmediateChild(key);
                Node newChild = mergeRange(
                        path.child(key),
                        oldServerNode.getImmediateChild(key),
                        newServerNode.getImmediateChild(key));
                if (newChild != oldChild) {
                    merged = merged.updateImmediateChild(key, newChild);
                }
            }
            return merged;
        } else {
            // Reaching this branch means the path is outside the range, so the old node is kept.
            Utilities.assertTrue(!(cmpEnd <= 0 && cmpStart > 0));
            return oldServerNode;
        }
    }

    /**
     * Merges in snap children, start at root path
     *
     * @param onFullNode The full cache node to merge in snap children
     * @return The updated node
     */
    public Node merge(Node onFullNode) {
        // The whole cache is the old side and the query snapshot is the new side, starting at the
        // root.
        return mergeRange(Path.getEmptyPath(), onFullNode, snap);
    }

    @Override
    public String toString() {
        return "RangeMerge{"
                + "optExclusiveStart="
                + optExclusiveStart
                + ", optInclusiveEnd="
                + optInclusiveEnd
                + ", snap="
                + snap
                + '}';
    }
}
