/*
 * Keeps cache entries in a HashMap keyed by CachedSource.Key, with every access synchronized on
 * the instance so puts, clears and reads never interleave. A key never stored, or removed by
 * clear, yields null.
 */
package app.cache;

import app.data.CachedSource;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache<Value> implements CachedSource.Cache<Value> {

    private final Map<CachedSource.Key, Value> entries = new HashMap();

    @Override
    public synchronized void put(CachedSource.Key cacheParams, Value value) {
        entries.put(cacheParams, value);
    }

    @Override
    public synchronized void clear() {
        entries.clear();
    }

    @Override
    public synchronized Value get(CachedSource.Key cacheParams) {
        return entries.get(cacheParams);
    }
}
