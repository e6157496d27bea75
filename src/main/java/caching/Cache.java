/*
 * The type parameters come value first, then key; clear drops every loaded value.
 */
package caching;

/**
 * Gives the value for a key, loading it on the first request.
 */
public interface Cache<V, K> {

    V get(K key);

    void clear();
}
