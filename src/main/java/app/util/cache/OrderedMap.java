/*
 * Extends LinkedCache with a HashMap index from each key to its node, so findNode is a hash
 * lookup. Keys present in the index are never re-added by put, and remove clears both the parent's
 * structure and the index.
 */
package app.util.cache;

import java.util.HashMap;
import java.util.Map;

public class OrderedMap<K, V> extends LinkedCache<K, V> {
  private HashMap<K, Node<K, V>> nodes = new HashMap<>();

  public boolean contains(K key) {
    return nodes.containsKey(key);
  }

  @Override
  protected LinkedCache.Node<K, V> findNode(K k) {
    return nodes.get(k);
  }

  // Keeps the existing value when the key is already present
  @Override
  public V put(K k, V v) {
    Node<K, V> node = findNode(k);
    if (node != null) {
      return node.value;
    }
    // The node created by addNode is indexed so that findNode, contains and getEntry can reach it.
    nodes.put(k, addNode(k, v));
    return null;
  }

  @Override
  public V remove(K k) {
    V value = super.remove(k);
    // The index entry is dropped only after super.remove returns, so findNode still finds the node
    // throughout that call.
    nodes.remove(k);
    return value;
  }

  /**
   * Returns null for an absent key rather than throwing.
   */
  public Map.Entry<K, V> getEntry(K key) {
    if (contains(key)) {
      return nodes.get(key).entry;
    }
    return null;
  }
}
