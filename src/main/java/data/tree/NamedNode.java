/*
 * An immutable pair of a NodeKey and its Node, produced when iterating a ChildrenNode. It has no
 * equals, so two instances compare by identity.
 */
package data.tree;

/** A node together with the key it is stored under. */
public final class NamedNode {
    private final NodeKey name;
    private final Node node;

    public NamedNode(NodeKey name, Node node) {
        this.name = name;
        this.node = node;
    }

    public NodeKey getName() {
        return name;
    }

    public Node getNode() {
        return node;
    }

    @Override
    public String toString() {
        return "NamedNode{name=" + name + ", node=" + node + '}';
    }
}
