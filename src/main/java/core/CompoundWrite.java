/*
 * Stores writes in a Tree keyed by path, where a node value at a tree position means a write
 * there. addWrite and childCompoundWrite walk down from the root one segment at a time. They stop
 * at the first position holding a write, because that write covers everything below it. Changes
 * return a new CompoundWrite, and EMPTY is shared.
 */
package core;

import app.tree.Tree;

import data.tree.Node;

/**
 * Several writes of nodes at paths, held as one tree. A write shadows the writes below its path.
 */
public final class CompoundWrite {
    private static final CompoundWrite EMPTY = new CompoundWrite(new Tree<Node>(null));

    private final Tree<Node> writeTree;

    private CompoundWrite(Tree<Node> writeTree) {
        this.writeTree = writeTree;
    }

    public static CompoundWrite emptyWrite() {
        return EMPTY;
    }

    /** A copy that also writes node at path; a write at or above path takes it into its node. */
    public CompoundWrite addWrite(Path path, Node node) {
        Tree<Node> tree = writeTree;
        Path above = Path.getEmptyPath();
        for (Path rest = path; ; rest = rest.popFront()) {
            if (tree.getValue() != null) {
                Node updated = tree.getValue().updateChild(rest, node);
                // Example: with a write at /a, adding at /a/b/c stops at /a with rest b/c, then
                // replaces /a's node by that node updated at b/c.
                return new CompoundWrite(writeTree.set(above, updated));
            }
            if (rest.isEmpty()) {
                return new CompoundWrite(writeTree.set(path, node));
            }
            above = above.child(rest.getFront());
            tree = tree.subTree(new Path(rest.getFront()));
        }
    }

    /** The writes below path, relative to it; a write above path gives its part at path. */
    public CompoundWrite childCompoundWrite(Path path) {
        Tree<Node> tree = writeTree;
        for (Path rest = path; ; rest = rest.popFront()) {
            if (tree.getValue() != null) {
                // Example: with a write at /a, asking for /a/b returns a root-only write holding
                // the child of /a's node at b.
                return new CompoundWrite(new Tree<>(tree.getValue().getChild(rest)));
            }
            if (rest.isEmpty()) {
                return new CompoundWrite(tree);
            }
            tree = tree.subTree(new Path(rest.getFront()));
        }
    }

    public boolean isEmpty() {
        return writeTree.getValue() == null && writeTree.getPaths().isEmpty();
    }

    /** The node written at this write's root, or null. */
    public Node getRootNode() {
        return writeTree.getValue();
    }

    @Override
    public String toString() {
        return "CompoundWrite{" + writeTree + '}';
    }
}
