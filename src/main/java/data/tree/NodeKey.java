/*
 * Names a child of the data tree and sets the order of children: the minimum key first, then
 * canonical 32-bit integer keys by value, then all other keys in string order. Keys come only from
 * fromString and the two shared constants. The priority name always maps to one shared instance.
 */
package data.tree;

/**
 * The name of a child in the data tree. Keys that are 32-bit integers sort numerically before all
 * other keys, which sort as strings; the minimum key sorts before everything.
 */
public final class NodeKey implements Comparable<NodeKey> {
    private static final NodeKey MIN_KEY = new NodeKey("[MIN_NAME]");
    private static final NodeKey PRIORITY_KEY = new NodeKey(".priority");

    private final String key;
    /**
     * The key as a canonical int, or null when it is not one; compareTo uses it to choose numeric
     * order.
     */
    private final Integer intValue;

    private NodeKey(String key) {
        this.key = key;
        this.intValue = parseInt(key);
    }

    private static Integer parseInt(String key) {
        // Only canonical integers ("7", "-3", not "07") get numeric order.
        try {
            int value = Integer.parseInt(key);
            // Rejects text that parses but does not print back the same: "07" and "+7" both give
            // 7, but 7 prints as "7", so both stay string keys. Values outside int range throw, so
            // they also stay string keys.
            return String.valueOf(value).equals(key) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static NodeKey fromString(String key) {
        // Returns the shared instance so that isPriorityChildName, which tests identity, is true
        // for any key read as ".priority".
        if (key.equals(PRIORITY_KEY.key)) {
            return PRIORITY_KEY;
        }
        return new NodeKey(key);
    }

    public static NodeKey getMinKey() {
        return MIN_KEY;
    }

    public static NodeKey getPriorityKey() {
        return PRIORITY_KEY;
    }

    public boolean isPriorityChildName() {
        return this == PRIORITY_KEY;
    }

    public String asString() {
        return key;
    }

    @Override
    public int compareTo(NodeKey other) {
        // Checks run in this order: same instance, then the minimum key against anything, then
        // ints before strings. For example "2" < "10" < "07" < "a", because "07" is no int and
        // strings follow all ints.
        if (this == other) {
            return 0;
        } else if (this == MIN_KEY) {
            return -1;
        } else if (other == MIN_KEY) {
            return 1;
        } else if (intValue != null) {
            return other.intValue == null ? -1 : Integer.compare(intValue, other.intValue);
        } else if (other.intValue != null) {
            return 1;
        }
        return key.compareTo(other.key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NodeKey && key.equals(((NodeKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
