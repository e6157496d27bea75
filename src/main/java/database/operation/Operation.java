/*
 * Base of changes to the data tree. Each change carries its kind, its source and the path it
 * targets, all fixed at construction. Subclasses narrow themselves to one child at a time through
 * operationForChild.
 */
package database.operation;

import core.Path;

import data.tree.NodeKey;

/**
 * A change to the data tree at a path, from a source. A view applies it to each child in turn
 * through operationForChild.
 */
public abstract class Operation {
    protected final OperationType type;
    protected final OperationSource source;
    protected final Path path;

    protected Operation(OperationType type, OperationSource source, Path path) {
        this.type = type;
        this.source = source;
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    public OperationSource getSource() {
        return source;
    }

    public OperationType getType() {
        return type;
    }

    /** This operation as seen from the child at childKey, or null where it leaves that child alone. */
    public abstract Operation operationForChild(NodeKey childKey);

    /**
     * The kinds of change; getType tells callers which of these a subclass is.
     */
    public enum OperationType {
        Overwrite,
        Merge,
        AckUserWrite,
        ListenComplete
    }
}
