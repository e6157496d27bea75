/*
 * Represents replacing the data at a path with a snapshot. Descending toward a child first removes
 * path keys while keeping the whole snapshot, and only once the path is empty narrows the snapshot
 * to that child's node.
 */
package database.operation;

import core.Path;

import data.tree.Node;
import data.tree.NodeKey;

/**
 * Operation for an overwrite at a location
 * 
 */
public class OverwriteOperation
	extends Operation
{
	private final Node snapshot;

	public OverwriteOperation(OperationSource source, Path path, Node snapshot)
	{
		super(OperationType.Overwrite, source, path);
		this.snapshot = snapshot;
	}

	@Override
	public Operation operationForChild(NodeKey childKey)
	{
		// Example: path /a with snapshot S gives an empty path with S; a further step for child b
		// gives S.getChild(b).
		if (this.path.isEmpty())
		{
			return new OverwriteOperation(this.source, Path.getEmptyPath(), this.snapshot.getChild(childKey));
		}
		else
		{
			// As in the other operations, the child key is not compared with the path's front
			// here.
			return new OverwriteOperation(this.source, this.path.popFront(), this.snapshot);
		}
	}

	public Node getSnapshot()
	{
		return this.snapshot;
	}

	@Override
	public String toString()
	{
		return String.format("Overwrite { path=%s, source=%s, snapshot=%s }", this.getPath(), this.getSource(), this.snapshot);
	}
}
