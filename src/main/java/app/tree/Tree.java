/*
 * Maps paths to optional values as a persistent tree whose children are sorted by NodeKey. set
 * rebuilds only the nodes along the path and shares all other subtrees, which holds because no
 * children map changes after construction; getPaths lists set values below the root in key order,
 * each parent before its children.
 */
package app.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import core.Path;
import data.tree.NodeKey;

/**
 * An immutable tree of optional values keyed by path, such as the paths a write affected.
 */
public class Tree<T> {
    private final T value;
    private final SortedMap<NodeKey, Tree<T>> children;

    public Tree(T value) {
        this(value, Collections.<NodeKey, Tree<T>>emptySortedMap());
    }

    private Tree(T value, SortedMap<NodeKey, Tree<T>> children) {
        this.value = value;
        this.children = children;
    }

    /** The value at the root, or null. */
    public T getValue() {
        return value;
    }

    /** A copy with value at path; what lies below path is kept. */
    public Tree<T> set(Path path, T value) {
        if (path.isEmpty()) {
            return new Tree<>(value, children);
        }
        NodeKey front = path.getFront();
        SortedMap<NodeKey, Tree<T>> copy = new TreeMap<>(children);
        // subTree yields the existing child or an empty tree, so setting a/b on an empty tree
        // makes a node a with a null value and b below it holding the value.
        copy.put(front, subTree(new Path(front)).set(path.popFront(), value));
        return new Tree<>(this.value, copy);
    }

    /** The tree below path; empty where nothing was set. */
    public Tree<T> subTree(Path path) {
        if (path.isEmpty()) {
            return this;
        }
        Tree<T> child = children.get(path.getFront());
        // A missing child gives a fresh empty tree that is not stored in this one.
        return child == null ? new Tree<T>(null) : child.subTree(path.popFront());
    }

    /** The paths, relative to this tree, of the values set below its root. */
    public List<Path> getPaths() {
        List<Path> paths = new ArrayList<>();
        collectPaths(Path.getEmptyPath(), paths);
        return paths;
    }

    private void collectPaths(Path at, List<Path> paths) {
        for (Map.Entry<NodeKey, Tree<T>> entry : children.entrySet()) {
            Path path = at.child(entry.getKey());
            // Nodes with null values only carry children and are not listed; after setting a/b on
            // an empty tree the result is just a/b, not a.
            if (entry.getValue().value != null) {
                paths.add(path);
            }
            entry.getValue().collectPaths(path, paths);
        }
    }

    @Override
    public String toString() {
        return "Tree{value=" + value + ", children=" + children + '}';
    }
}
