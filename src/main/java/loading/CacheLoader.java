/*
 * Wraps a load function so that each call logs the cache's name and the key, then returns the
 * function's value unchanged.
 */
package loading;

import com.jw.base.utils.log.Logger;

import java.util.function.Function;

/**
 * Loads the value for a key, logging each load under the cache's name.
 */
public class CacheLoader<K, V> {

    private final Logger level;
    private final String name;
    private final Function<K, V> load;

    public CacheLoader(Logger level, String name, Function<K, V> load) {
        this.level = level;
        this.name = name;
        this.load = load;
    }

    public V load(K key) {
        // Checks first, so the message is built only when that level is logged.
        if (Logger.isLogged(level))
            Logger.log(level, name, "load: " + key);
        return load.apply(key);
    }
}
