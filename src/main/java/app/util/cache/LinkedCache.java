/*
 * Keeps entries in a doubly linked list, first to last in insertion order, while subclasses supply
 * lookup through findNode and their own put. addNode appends and remove unlinks in constant time
 * once findNode has found the node.
 */
package app.util.cache;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Keeps entries in a doubly linked list in the order they were added; subclasses say how a key's
 * node is found.
 */
public abstract class LinkedCache<K, V> {

    protected static final class Node<K, V> {
        final Map.Entry<K, V> entry;
        final V value;
        Node<K, V> previous;
        Node<K, V> next;

        Node(K key, V value) {
            this.entry = new AbstractMap.SimpleImmutableEntry<>(key, value);
            this.value = value;
        }
    }

    private Node<K, V> first;
    private Node<K, V> last;

    protected abstract Node<K, V> findNode(K key);

    public abstract V put(K key, V value);

    /**
     * Appends a node for the key at the end of the list.
     */
    protected Node<K, V> addNode(K key, V value) {
        Node<K, V> node = new Node<>(key, value);
        node.previous = last;
        if (last != null)
            last.next = node;
        else
            first = node;
        last = node;
        return node;
    }

    /**
     * Unlinks the key's node; returns its value, or null when the key is absent.
     */
    public V remove(K key) {
        // Only the list links change here; whatever findNode searches is left as it is.
        Node<K, V> node = findNode(key);
        if (node == null)
            return null;
        // Removing B from A, B, C links A and C both ways; removing the head makes its successor
        // first, and removing the tail makes its predecessor last.
        if (node.previous != null)
            node.previous.next = node.next;
        else
            first = node.next;
        if (node.next != null)
            node.next.previous = node.previous;
        else
            last = node.previous;
        return node.value;
    }
}
