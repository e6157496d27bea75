/*
 * Holds a server placeholder map as a leaf with a priority. Its hash text is the priority prefix,
 * then "deferredValue:", then the map's text. withPriority returns a new node and leaves this one
 * unchanged.
 */
package data.tree;

import java.util.Map;

/**
 * A leaf holding a placeholder that the server replaces with a value, such as {".sv": "timestamp"}.
 * All such placeholders sort as equal.
 */
public class ServerValueNode extends LeafNode<ServerValueNode> {
    private final Map<Object, Object> value;

    public ServerValueNode(Map<Object, Object> value, Node priority) {
        super(priority);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String getHashRepresentation(HashVersion version) {
        return priorityPrefix(version) + "deferredValue:" + value;
    }

    @Override
    protected NodeType getNodeType() {
        return NodeType.DeferredValue;
    }

    @Override
    protected int compareSameType(ServerValueNode other) {
        return 0;
    }

    @Override
    public ServerValueNode withPriority(Node priority) {
        return new ServerValueNode(value, priority);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both the map and the priority are equal. hashCode adds the same two
        // hashes, so equal nodes hash alike.
        return o instanceof ServerValueNode && value.equals(((ServerValueNode) o).value)
                && priority.equals(((ServerValueNode) o).priority);
    }

    @Override
    public int hashCode() {
        return value.hashCode() + priority.hashCode();
    }
}
