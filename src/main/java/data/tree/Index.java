package data.tree;

import java.util.Comparator;

/** An order of a node's children, for a query that orders by it. */
public abstract class Index implements Comparator<NamedNode> {

    /** The name a query uses for this order. */
    public abstract String indexName();

    /** Whether a child has a value that this order reads. */
    public abstract boolean hasIndexedValue(Node node);

    /** A child named name whose indexed value is node. */
    public abstract NamedNode createIndexedNode(NodeKey name, Node node);

    /** The lowest possible child in this order. */
    public abstract NamedNode createMinPost();
}
