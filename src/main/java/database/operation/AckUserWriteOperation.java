/*
 * Represents acknowledgement of a user write at a path, narrowed step by step toward a child
 * location. While the path is non-empty each step removes its first key. Once the path is empty,
 * the affected tree is narrowed instead, unless its root is itself marked, in which case every
 * descendant is affected and the same operation is reused.
 */
package database.operation;

import app.tree.Tree;
import app.tree.Utilities;

import core.Path;

import data.tree.NodeKey;

/**
 * Operation that acknowledges a user write at a path.
 *
 */
public class AckUserWriteOperation
        extends Operation
{
    /**
     * Marks which locations under the path the acknowledgement covers; a value at a node stands
     * for that node's whole subtree.
     */
    private final Tree<Boolean> affectedTree;
    /**
     * Passed unchanged to every operation derived for a child.
     */
    private final boolean revert;

    public AckUserWriteOperation(Path path, Tree<Boolean> affectedTree, boolean revert)
    {
        super(OperationType.AckUserWrite, OperationSource.USER, path);
        this.affectedTree = affectedTree;
        this.revert = revert;
    }

    @Override
    public Operation operationForChild(NodeKey childKey)
    {
        // Example: path /a/b with child a gives path /b and the same tree; any other child fails
        // the assertion.
        if (!path.isEmpty())
        {
            Utilities.hardAssert(path.getFront().equals(childKey),
                    "operationForChild called for unrelated child.");
            return new AckUserWriteOperation(path.popFront(),
                    affectedTree, revert);
        }
        else
        {
            if (affectedTree.getValue() != null)
            {
                // A value at the root must not coexist with deeper marked paths, because the root
                // value already covers them.
                Utilities.hardAssert(affectedTree.getPaths().isEmpty(),
                        "affectedTree should not have overlapping affected paths.");
                // All child locations are affected as well; just return same operation.
                return this;
            }
            else
            {
                // With no root value, only the marks beneath this child carry down, and the path
                // stays empty.
                Tree<Boolean> childTree = affectedTree.subTree(new Path(childKey));
                return new AckUserWriteOperation(Path.getEmptyPath(), childTree, revert);
            }
        }
    }

    public Tree<Boolean> getAffectedTree()
    {
        return affectedTree;
    }

    public boolean isRevert()
    {
        return revert;
    }

    @Override
    public String toString()
    {
        return String.format("AckUserWrite { path=%s, revert=%s, affectedTree=%s }", getPath(),
                revert, affectedTree);
    }
}
