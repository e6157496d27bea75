/*
 * Shared single index that orders named nodes by their whole node value, breaking ties by key
 * name. Every node counts as indexed.
 */
package data.tree;

public class ValueIndex extends Index {
    private static final ValueIndex instance = new ValueIndex();

    private ValueIndex() {
    }

    public static ValueIndex getInstance() {
        return instance;
    }

    @Override
    public String indexName() {
        return ".value";
    }

    @Override
    public boolean hasIndexedValue(Node node) {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueIndex;
    }

    @Override
    public NamedNode createIndexedNode(NodeKey name, Node node) {
        return new NamedNode(name, node);
    }

    @Override
    public NamedNode createMinPost() {
        // The lowest entry: the minimum key with an empty node.
        return new NamedNode(NodeKey.getMinKey(), Node.EMPTY_NODE);
    }

    @Override
    public int hashCode() {
        // A constant hash fits equals, which treats every ValueIndex as equal.
        return 4;
    }

    @Override
    public int compare(NamedNode a, NamedNode b) {
        int indexCmp = a.getNode().compareTo(b.getNode());
        if (indexCmp == 0) {
            return a.getName().compareTo(b.getName());
        } else {
            return indexCmp;
        }
    }

    @Override
    public String toString() {
        return "ValueIndex";
    }
}
