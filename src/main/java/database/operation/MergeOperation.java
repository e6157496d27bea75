package database.operation;

import core.CompoundWrite;
import core.Path;

import data.tree.NodeKey;

/**
 * A merge of several child writes at path. Children off the path, or with no entries in the write,
 * yield null.
 */
public class MergeOperation
        extends Operation
{
    /**
     * Writes relative to path; split by child key only once the path is fully consumed.
     */
    private final CompoundWrite children;

    public MergeOperation(OperationSource source, Path path, CompoundWrite children)
    {
        super(OperationType.Merge, source, path);
        this.children = children;
    }

    @Override
    public Operation operationForChild(NodeKey childKey)
    {
        // At the merge location: the child's share of the write decides between null, an overwrite
        // or a deeper merge.
        if (path.isEmpty())
        {
            CompoundWrite childTree = children.childCompoundWrite(new Path(childKey));
            if (childTree.isEmpty())
            {
                // This child is unaffected
                return null;
            }
            else if (childTree.getRootNode() != null)
            {
                // We have a snapshot for the child in question.  This becomes an
                // overwrite of the child.
                return new OverwriteOperation(source, Path.getEmptyPath(),
                        childTree.getRootNode());
            }
            else
            {
                // This is a merge at a deeper level
                return new MergeOperation(source, Path.getEmptyPath(), childTree);
            }
        }
        else if (path.getFront().equals(childKey))
        {
            // Recurse on child
            return new MergeOperation(source, path.popFront(), children);
        }
        else
        {
            // Merge doesn't affect this child.
            return null;
        }
    }

    public CompoundWrite getChildren()
    {
        return children;
    }

    @Override
    public String toString()
    {
        return String.format("Merge { path=%s, source=%s, children=%s }", getPath(), getSource(),
                children);
    }
}
