/*
 * Implements what every leaf shares: priority storage, child access that answers with the empty
 * node except for the priority key, and the cross-type ordering. Subclasses supply withPriority,
 * their NodeType and same-type comparison. The type parameter lets those work on the concrete
 * class.
 */
package data.tree;

import java.util.Collections;
import java.util.Iterator;

/**
 * A node holding one value and no children. Leaves sort after the empty node and before nodes with
 * children; among leaves by type, numbers by value across their kinds, then by value.
 */
public abstract class LeafNode<T extends LeafNode<T>> implements Node {
    protected final Node priority;

    LeafNode(Node priority) {
        this.priority = priority;
    }

    public abstract T withPriority(Node priority);

    protected abstract NodeType getNodeType();

    protected abstract int compareSameType(T other);

    /** The priority's part of the hash representation: empty when there is no priority. */
    protected String priorityPrefix(HashVersion version) {
        // Example: a leaf with priority p puts "priority:", p's own hash text and ":" before its
        // type text.
        return priority.isEmpty() ? "" : "priority:" + priority.getHashRepresentation(version) + ":";
    }

    @Override
    public boolean isLeafNode() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Node getPriority() {
        return priority;
    }

    @Override
    public Node updatePriority(Node priority) {
        return withPriority(priority);
    }

    @Override
    public Node getImmediateChild(NodeKey key) {
        return key.isPriorityChildName() ? priority : EmptyNode.getInstance();
    }

    /** Setting a child turns the leaf into a node with that one child, keeping the priority. */
    @Override
    public Node updateImmediateChild(NodeKey key, Node node) {
        if (key.isPriorityChildName()) {
            return updatePriority(node);
        } else if (node.isEmpty()) {
            // Clearing a child that a leaf cannot have changes nothing.
            return this;
        }
        // Example: a string leaf with priority p, updated at child a with node n, becomes a
        // ChildrenNode holding only a as n, still with priority p. The leaf's own value is
        // dropped.
        return EmptyNode.getInstance().updateImmediateChild(key, node).updatePriority(priority);
    }

    @Override
    public Iterator<NamedNode> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compareTo(Node other) {
        if (other.isEmpty()) {
            return 1;
        } else if (!other.isLeafNode()) {
            return -1;
        }
        LeafNode<?> leaf = (LeafNode<?>) other;
        // A LongNode and a DoubleNode compare by their double values, so 2 sorts before 2.5. Two
        // leaves of the same class go to compareSameType instead.
        if (getNodeType() == NodeType.Number && leaf.getNodeType() == NodeType.Number
                && getClass() != leaf.getClass()) {
            return Double.compare(((Number) getValue()).doubleValue(),
                    ((Number) leaf.getValue()).doubleValue());
        } else if (getNodeType() != leaf.getNodeType()) {
            // Leaves of different types order by NodeType declaration order.
            return getNodeType().compareTo(leaf.getNodeType());
        }
        return compareSameType((T) leaf);
    }

    @Override
    public String toString() {
        return String.valueOf(getValue()) + (priority.isEmpty() ? "" : " (priority " + priority + ")");
    }
}
