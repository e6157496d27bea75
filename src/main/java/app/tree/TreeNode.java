package app.tree;

import java.util.HashMap;
import java.util.Map;

import data.tree.NodeKey;

/**
 * Generic tree node whose children are keyed by NodeKey; children always starts as an empty map,
 * so callers can add entries without a null check.
 */
public class TreeNode<T> {
    public T value;
    public Map<NodeKey, TreeNode<T>> children;

    public TreeNode() {
        children = new HashMap<>();
    }

    /**
     * Human readable debug dump of the node and subtree.
     * @param margin string to prefix debug information in the dump string (used to show subtree hierarchy)
     */
    String dump(String margin) {
        // Each level of recursion adds one tab to the margin, so depth shows as indentation; a
        // leaf ends with a margin-prefixed "<empty>" marker instead of child entries.
        String dump = margin + "<value>: " + value + "\n";
        if (children.isEmpty()) {
            dump += margin + "<empty>";
        } else {
            for (Map.Entry<NodeKey, TreeNode<T>> entry : children.entrySet()) {
                dump += margin + entry.getKey() + ":\n" + entry.getValue().dump(margin + "\t") + "\n";
            }
        }

        return dump;
    }
}
