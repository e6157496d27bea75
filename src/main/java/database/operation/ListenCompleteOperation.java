/*
 * Signals that a listen at a path has completed; construction rejects user sources, and each child
 * step removes one key from the path until it is empty.
 */
package database.operation;

import core.Path;

import app.tree.Utilities;

import data.tree.NodeKey;

public class ListenCompleteOperation
        extends Operation
{

    public ListenCompleteOperation(OperationSource source, Path path)
    {
        super(OperationType.ListenComplete, source, path);
        Utilities.hardAssert(!source.isUser(), "Can't have a listen complete from a user source");
    }

    @Override
    public Operation operationForChild(NodeKey childKey)
    {
        // At an empty path every child gets an equivalent empty-path operation.
        if (path.isEmpty())
        {
            return new ListenCompleteOperation(source, Path.getEmptyPath());
        }
        else
        {
            // The child key is not compared with the path's front; for example, /a/b becomes /b
            // for any child.
            return new ListenCompleteOperation(source, path.popFront());
        }
    }

    @Override
    public String toString()
    {
        return String.format("ListenComplete { path=%s, source=%s }", getPath(), getSource());
    }
}
