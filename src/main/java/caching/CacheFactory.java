/*
 * Wraps loaders in caches that load each value once. Every cache returned here delegates to a
 * private Store, which looks the key up in a CachedSource.Cache and calls the loader only on a
 * miss. Single keys and key pairs are both wrapped into a CachedSource.Key. createWrappedCache
 * lets the caller supply the backing cache instead of a new MemoryCache.
 */
package caching;

import app.cache.MemoryCache;
import app.data.CachedSource;
import loading.CacheLoader;
import loading.MultiKeyCacheLoader;

/**
 * Builds caches that keep each loaded value in a store until cleared.
 */
public final class CacheFactory {

    private CacheFactory() {
    }

    public static <K, V> Cache<V, K> createCache(CacheLoader<K, V> loader) {
        // Each call builds its own store, so two caches made from the same loader share no values.
        Store<V> store = new Store<>(new MemoryCache<>());
        return new Cache<V, K>() {
            @Override
            public V get(K key) {
                return store.get(new CachedSource.Key(key), () -> loader.load(key));
            }

            @Override
            public void clear() {
                store.clear();
            }
        };
    }

    public static <K1, K2, V> MultiKeyCache<V, K1, K2> createMultiCache(MultiKeyCacheLoader<K1, K2, V> loader) {
        return createWrappedCache(new MemoryCache<>(), loader);
    }

    public static <K1, K2, V> MultiKeyCache<V, K1, K2> createWrappedCache(CachedSource.Cache<V> cache,
                                                                         MultiKeyCacheLoader<K1, K2, V> loader) {
        Store<V> store = new Store<>(cache);
        return new MultiKeyCache<V, K1, K2>() {
            @Override
            public V get(K1 first, K2 second) {
                return store.get(new CachedSource.Key(first, second), () -> loader.load(first, second));
            }

            @Override
            public void clear() {
                store.clear();
            }
        };
    }

    private static final class Store<V> {
        private final CachedSource.Cache<V> cache;

        Store(CachedSource.Cache<V> cache) {
            this.cache = cache;
        }

        /**
         * Synchronized on the store, so two threads missing on the same key cannot both run the
         * loader; loads on one cache therefore run one at a time.
         */
        synchronized V get(CachedSource.Key key, java.util.function.Supplier<V> load) {
            V value = cache.get(key);
            // A null from the cache counts as a miss, so a loader that returns null is called
            // again on every request.
            if (value == null) {
                value = load.get();
                cache.put(key, value);
            }
            return value;
        }

        synchronized void clear() {
            cache.clear();
        }
    }
}
