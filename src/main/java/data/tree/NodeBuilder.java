/*
 * Recursively converts plain values into nodes. A map's priority is read first. The map then
 * becomes a server value node, a leaf from its ".value" entry, or a node with one child per key
 * not starting with a dot. Other values become leaves by Java type, and null becomes the empty
 * node.
 */
package data.tree;

import com.google.firebase.database.DatabaseException;

import java.util.Map;

/**
 * Builds nodes from plain values: null, strings, whole and floating point numbers, and maps of
 * children. In a map, ".priority" gives the priority, ".value" a leaf value, and ".sv" marks a
 * server value.
 */
public class NodeBuilder {

    public static Node buildNode(Object value) {
        Node priority = EmptyNode.getInstance();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.containsKey(".priority")) {
                priority = NodeUtilities.parsePriority(map.get(".priority"));
            }
            if (map.containsKey(".sv")) {
                @SuppressWarnings("unchecked")
                Map<Object, Object> serverValue = (Map<Object, Object>) map;
                return new ServerValueNode(serverValue, priority);
            } else if (map.containsKey(".value")) {
                // The value falls through to the leaf cases below, keeping the priority already
                // read.
                value = map.get(".value");
            } else {
                Node node = EmptyNode.getInstance();
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    String key = String.valueOf(entry.getKey());
                    // Dotted keys are never children, and children built as empty are dropped by
                    // updateImmediateChild.
                    if (!key.startsWith(".")) {
                        node = node.updateImmediateChild(NodeKey.fromString(key), buildNode(entry.getValue()));
                    }
                }
                // A map without children gives the empty node, which ignores the priority.
                return node.updatePriority(priority);
            }
        }
        if (value == null) {
            return EmptyNode.getInstance();
        } else if (value instanceof String) {
            return new StringNode((String) value, priority);
        } else if (value instanceof Long || value instanceof Integer) {
            return new LongNode(((Number) value).longValue(), priority);
        } else if (value instanceof Double || value instanceof Float) {
            return new DoubleNode(((Number) value).doubleValue(), priority);
        }
        // Any other type, such as a Boolean or a List, is rejected here.
        throw new DatabaseException("Failed to parse node with class " + value.getClass());
    }
}
