/*
 * A single shared instance, reached through getInstance, stands for the absence of a value. It
 * reuses ChildrenNode with an empty map. It overrides the methods that would read its null
 * priority, returning itself both as its priority and as any child.
 */
package data.tree;

import java.util.TreeMap;

/** The node standing for "no value": no children and no priority. */
public class EmptyNode extends ChildrenNode {
    private EmptyNode() {
        super(new TreeMap<NodeKey, Node>(), null);
    }

    public static EmptyNode getInstance() {
        return Holder.INSTANCE;
    }

    // Held apart so that Node.EMPTY_NODE gets the instance whichever class loads first.
    private static final class Holder {
        static final EmptyNode INSTANCE = new EmptyNode();
    }

    @Override
    public Node getPriority() {
        // Returning itself makes an absent priority an ordinary empty node, which callers detect
        // with isEmpty.
        return this;
    }

    /** An empty node takes no priority. */
    @Override
    public Node updatePriority(Node priority) {
        return this;
    }

    @Override
    public Node getImmediateChild(NodeKey key) {
        return this;
    }

    @Override
    public String getHashRepresentation(HashVersion version) {
        return "";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EmptyNode;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "<Empty Node>";
    }
}
