/*
 * Stores one long and a priority. It sorts exactly against other longs, sorts against doubles by
 * value through LeafNode, and hashes like the equal double.
 */
package data.tree;

/** A leaf holding a whole number. */
public class LongNode extends LeafNode<LongNode> {
    private final long value;

    public LongNode(long value, Node priority) {
        super(priority);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String getHashRepresentation(HashVersion version) {
        // Hashed like the equal double, so 5 and 5.0 hash alike.
        return priorityPrefix(version) + "number:"
                + Long.toHexString(Double.doubleToLongBits((double) value));
    }

    @Override
    protected NodeType getNodeType() {
        return NodeType.Number;
    }

    @Override
    protected int compareSameType(LongNode other) {
        // Compared as longs, so large values that differ only in their low bits stay distinct,
        // which they might not after conversion to double.
        return Long.compare(value, other.value);
    }

    @Override
    public LongNode withPriority(Node priority) {
        return new LongNode(value, priority);
    }

    @Override
    public boolean equals(Object o) {
        // A DoubleNode with the same number is never equal, even though both give the same hash
        // text.
        return o instanceof LongNode && value == ((LongNode) o).value
                && priority.equals(((LongNode) o).priority);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value) + priority.hashCode();
    }
}
