/*
 * Declares the node operations and builds path access on top of them: getChild and updateChild
 * recurse one segment at a time through the immediate-child methods.
 */
package data.tree;

import core.Path;

/**
 * An immutable node of the data tree: a leaf value, or children by key; either may carry a
 * priority. Iterating a node gives its children in key order.
 */
public interface Node extends Comparable<Node>, Iterable<NamedNode> {
    Node EMPTY_NODE = EmptyNode.getInstance();

    boolean isLeafNode();

    boolean isEmpty();

    Node getPriority();

    Node updatePriority(Node priority);

    /** The child at key; the priority key gives the priority. Missing children are empty. */
    Node getImmediateChild(NodeKey key);

    Node updateImmediateChild(NodeKey key, Node node);

    Object getValue();

    String getHashRepresentation(HashVersion version);

    default Node getChild(NodeKey key) {
        return getImmediateChild(key);
    }

    default Node getChild(Path path) {
        // Missing steps yield the empty node, whose children are empty too, so a path through
        // absent data ends at the empty node.
        return path.isEmpty() ? this : getImmediateChild(path.getFront()).getChild(path.popFront());
    }

    /** A copy with node at path; the nodes on the way are created as needed. */
    default Node updateChild(Path path, Node node) {
        if (path.isEmpty()) {
            return node;
        }
        NodeKey front = path.getFront();
        // Rebuilds each node on the way back up. For example, updating /a/b on the empty node
        // builds a holding b, then the root holding a.
        return updateImmediateChild(front, getImmediateChild(front).updateChild(path.popFront(), node));
    }
}
