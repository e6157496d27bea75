/*
 * Computes the depth used by Node.DEPTH_ORDER.
 */
package app.accessibility.tree;

import androidx.annotation.NonNull;

import java.util.Comparator;

public final class NodeDepths {
    static {
        Comparator<Node> depthComparator = Node.DEPTH_ORDER;
    }

    /**
     * Counts parent links until getParent returns null: a root is 0, and its grandchild is 2.
     */
    public static int getDepth(@NonNull Node node) {
        int depth = 0;
        for (; ; ) {
            node = node.getParent();
            if (node == null) {
                break;
            }
            depth++;
        }
        return depth;
    }
}
