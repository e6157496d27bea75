/*
 * Helpers for the empty node and for checking and converting priority values.
 */
package data.tree;

import com.google.firebase.database.DatabaseException;

import core.Path;

public class NodeUtilities {
    /**
     * Returns the node representing "null"
     *
     * @return The node representing "null"
     */

    public static Node emptyNode() {
        return EmptyNode.getInstance();
    }

    public static boolean isValidPriority(Node node) {
        // A priority is valid only if it has no priority of its own and is empty or a double,
        // string or server-value node.
        return node.getPriority().isEmpty()
                && (node.isEmpty()
                || node instanceof DoubleNode
                || node instanceof StringNode
                || node instanceof ServerValueNode);
    }

    public static Node parsePriorityAt(Path path, Object priority) {
        Node node = NodeBuilder.buildNode(priority);
        // A long priority such as 5 becomes DoubleNode 5.0 with an empty priority before it is
        // checked.
        if (node instanceof LongNode) {
            // Long priorities are stored as doubles
            double value = (long) node.getValue();
            node = new DoubleNode(value, emptyNode());
        }
        if (!isValidPriority(node)) {
            // With no path, the error message starts with "Node".
            String pathMessage = path != null ? "Path '" + path + "'" : "Node";
            throw new DatabaseException(pathMessage
                    + " contains invalid priority: Must be a string, double, ServerValue, or null");
        }
        return node;
    }

    public static Node parsePriority(Object object) {
        return parsePriorityAt(null, object);
    }
}
