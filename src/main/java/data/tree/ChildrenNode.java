/*
 * Holds its children in a SortedMap keyed by NodeKey, plus a priority node; this class never
 * changes the map, because updates work on a TreeMap copy. Lookups answer the priority key from
 * the priority field, and missing keys with the empty node. getValue, iteration and the hash
 * representation all walk the map in key order.
 */
package data.tree;

import app.tree.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A node with children, kept in key order. Updates return a copy; a node left with no children is
 * the empty node.
 */
public class ChildrenNode implements Node {
    private final SortedMap<NodeKey, Node> children;
    /**
     * EmptyNode passes null here and overrides each method that reads this field.
     */
    private final Node priority;

    ChildrenNode(SortedMap<NodeKey, Node> children, Node priority) {
        this.children = children;
        this.priority = priority;
    }

    @Override
    public boolean isLeafNode() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return children.isEmpty();
    }

    @Override
    public Node getPriority() {
        return priority;
    }

    @Override
    public Node updatePriority(Node priority) {
        return new ChildrenNode(children, priority);
    }

    @Override
    public Node getImmediateChild(NodeKey key) {
        if (key.isPriorityChildName()) {
            return priority;
        }
        Node child = children.get(key);
        return child != null ? child : EmptyNode.getInstance();
    }

    @Override
    public Node updateImmediateChild(NodeKey key, Node node) {
        if (key.isPriorityChildName()) {
            return updatePriority(node);
        }
        SortedMap<NodeKey, Node> copy = new TreeMap<>(children);
        if (node.isEmpty()) {
            // Setting a child to an empty node deletes it, so this method never stores an empty
            // child.
            copy.remove(key);
        } else {
            copy.put(key, node);
        }
        // Removing the last child yields the shared empty node and drops the priority. getPriority
        // is used instead of the field, so EmptyNode passes itself and not null.
        return copy.isEmpty() ? EmptyNode.getInstance() : new ChildrenNode(copy, getPriority());
    }

    /** The children's values by name, or null when there are none. */
    @Override
    public Object getValue() {
        if (isEmpty()) {
            return null;
        }
        // LinkedHashMap keeps the sorted key order in the returned map.
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<NodeKey, Node> entry : children.entrySet()) {
            values.put(entry.getKey().asString(), entry.getValue().getValue());
        }
        return values;
    }

    @Override
    public String getHashRepresentation(HashVersion version) {
        StringBuilder sb = new StringBuilder();
        // Example: a node with priority p and one child a gives "priority:", p's hash text and
        // ":", then ":a:" and the stringHash of a's own hash text.
        if (!priority.isEmpty()) {
            sb.append("priority:").append(priority.getHashRepresentation(version)).append(':');
        }
        for (Map.Entry<NodeKey, Node> entry : children.entrySet()) {
            sb.append(':').append(entry.getKey().asString()).append(':')
                    .append(Utilities.stringHash(entry.getValue().getHashRepresentation(version)));
        }
        return sb.toString();
    }

    @Override
    public Iterator<NamedNode> iterator() {
        List<NamedNode> named = new ArrayList<>(children.size());
        for (Map.Entry<NodeKey, Node> entry : children.entrySet()) {
            named.add(new NamedNode(entry.getKey(), entry.getValue()));
        }
        // The iterator walks a fresh snapshot of the children, so it cannot remove children from
        // this node.
        return Collections.unmodifiableList(named).iterator();
    }

    /** Nodes with children sort after leaves and the empty node, and equal among themselves. */
    @Override
    public int compareTo(Node other) {
        if (isEmpty()) {
            // An empty node sorts first, and compares as equal only to another empty node.
            return other.isEmpty() ? 0 : -1;
        }
        // Any two non-empty nodes with children compare as 0, whatever children they hold.
        return other.isLeafNode() || other.isEmpty() ? 1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildrenNode && children.equals(((ChildrenNode) o).children)
                && priority.equals(((ChildrenNode) o).priority);
    }

    @Override
    public int hashCode() {
        return children.hashCode() * 31 + priority.hashCode();
    }

    @Override
    public String toString() {
        return children.toString() + (priority.isEmpty() ? "" : " (priority " + priority + ")");
    }
}
