/*
 * Like Cache, but keyed by two values; clear forgets every loaded value.
 */
package caching;

/**
 * Gives the value for a pair of keys, loading it on the first request.
 */
public interface MultiKeyCache<V, K1, K2> {

    V get(K1 first, K2 second);

    void clear();
}
