/*
 * Immutable leaf holding a string value and a priority. Equality and hashing include both, and
 * ordering against other string nodes uses String.compareTo on the value.
 */
package data.tree;

import app.tree.Utilities;

public class StringNode extends LeafNode<StringNode> {
    private final String stringValue;

    public StringNode(String stringValue, Node priority) {
        super(priority);
        this.stringValue = stringValue;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StringNode)) {
            return false;
        }
        StringNode other = (StringNode) o;
        return stringValue.equals(other.stringValue) && priority.equals(other.priority);
    }

    @Override
    public String getHashRepresentation(HashVersion version) {
        // Both versions start with the priority prefix. V1 embeds the raw string, V2 embeds
        // Utilities.stringHash of it, and any other version throws.
        switch (version) {
            case V1:
                return priorityPrefix(version) + "string:" + stringValue;
            case V2:
                return priorityPrefix(version) + "string:" + Utilities.stringHash(stringValue);
            default:
                throw new IllegalArgumentException(
                        "Invalid hash version for string node: " + version);
        }
    }

    @Override
    public Object getValue() {
        return stringValue;
    }

    @Override
    public int hashCode() {
        return stringValue.hashCode() + priority.hashCode();
    }

    @Override
    protected NodeType getNodeType() {
        return NodeType.String;
    }

    @Override
    protected int compareSameType(StringNode other) {
        return stringValue.compareTo(other.stringValue);
    }

    /**
     * Returns a new node, because the value field is final.
     */
    @Override
    public StringNode withPriority(Node priority) {
        return new StringNode(stringValue, priority);
    }
}
