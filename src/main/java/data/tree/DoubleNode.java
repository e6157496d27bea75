/*
 * Stores one double and a priority. Comparison with other doubles uses Double.compare, and
 * LeafNode compares it with LongNode by numeric value.
 */
package data.tree;

/** A leaf holding a floating point number. */
public class DoubleNode extends LeafNode<DoubleNode> {
    private final double value;

    public DoubleNode(double value, Node priority) {
        super(priority);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String getHashRepresentation(HashVersion version) {
        // The hash text is the double's raw bits in hex, as in LongNode, so 5.0 and the long 5
        // give the same text.
        return priorityPrefix(version) + "number:" + Long.toHexString(Double.doubleToLongBits(value));
    }

    @Override
    protected NodeType getNodeType() {
        return NodeType.Number;
    }

    @Override
    protected int compareSameType(DoubleNode other) {
        return Double.compare(value, other.value);
    }

    @Override
    public DoubleNode withPriority(Node priority) {
        return new DoubleNode(value, priority);
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs the same value and an equal priority; a LongNode holding the same number
        // is never equal.
        return o instanceof DoubleNode && value == ((DoubleNode) o).value
                && priority.equals(((DoubleNode) o).priority);
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value) + priority.hashCode();
    }
}
