/*
 * Holds the comparison behind AccessibilityNode.BY_AREA.
 */
package app.accessibility.tree;

import java.util.Comparator;

public final class NodeComparators {
    static {
        Comparator<AccessibilityNode> areaComparator = AccessibilityNode.BY_AREA;
    }

    /**
     * A 10x30 node (sum 40) sorts after a 20x15 node (sum 35).
     */
    public static int compareByArea(AccessibilityNode o1, AccessibilityNode o2) {
        return Float.compare(
                o1.getBounds().bounds.width() + o1.getBounds().bounds.height(),
                o2.getBounds().bounds.width() + o2.getBounds().bounds.height());
    }
}
