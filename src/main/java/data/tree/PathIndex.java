/*
 * Orders named nodes by the child value at a fixed path, breaking ties by key name. A node counts
 * as indexed only when that child is non-empty.
 */
package data.tree;

import core.Path;

public final class PathIndex extends Index {
  private final Path path;

  public PathIndex(Path path) {
    // A single-segment priority-child path is rejected, so this index never stands in for priority
    // ordering.
    if (path.size() == 1 && path.getFront().isPriorityChildName()) {
      throw new IllegalArgumentException(
          "Can't create PathIndex with '.priority' as key. Please use PriorityIndex instead!");
    }
    this.path = path;
  }

  @Override
  public String indexName() {
    return path.asString();
  }

  @Override
  public boolean hasIndexedValue(Node node) {
    return !node.getChild(path).isEmpty();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PathIndex pathIndex = (PathIndex) o;
    if (!path.equals(pathIndex.path)) return false;

    return true;
  }

  @Override
  public NamedNode createIndexedNode(NodeKey name, Node node) {
    // Builds an otherwise empty tree holding the value only at the indexed path.
    Node leafNode = EmptyNode.getInstance().updateChild(path, node);
    return new NamedNode(name, leafNode);
  }

  @Override
  public NamedNode createMinPost() {
    // The lowest possible entry: the minimum key with an empty value at the path.
    Node node = EmptyNode.getInstance().updateChild(path, Node.EMPTY_NODE);
    return new NamedNode(NodeKey.getMinKey(), node);
  }

  @Override
  public int hashCode() {
    return path.hashCode();
  }

  @Override
  public int compare(NamedNode a, NamedNode b) {
    // Children at the path are compared first; for equal values, names decide, so keys "a" and "b"
    // both holding 3 sort a before b.
    int indexCmp = a.getNode().getChild(path).compareTo(b.getNode().getChild(path));
    if (indexCmp == 0) {
      return a.getName().compareTo(b.getName());
    } else {
      return indexCmp;
    }
  }
}
