/*
 * Forwards to another cache but clears it before every put, so the delegate keeps only the last
 * stored key and value; get and clear pass straight through unchanged.
 */
package app.cache;

import app.data.CachedSource;

public class CacheWrapper<Value> implements CachedSource.Cache<Value> {

    private final CachedSource.Cache<Value> delegate;

    public CacheWrapper(CachedSource.Cache<Value> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void put(CachedSource.Key key, Value value) {
        // keeps only the most recent entry
        delegate.clear();
        delegate.put(key,value);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Value get(CachedSource.Key cacheParams) {
        return delegate.get(cacheParams);
    }
}
