/*
 * Two-key form of CacheLoader. It logs the cache's name and both keys, then returns what the
 * function computes from them.
 */
package loading;

import com.jw.base.utils.log.Logger;

import java.util.function.BiFunction;

/**
 * Loads the value for a pair of keys, logging each load under the cache's name.
 */
public class MultiKeyCacheLoader<K1, K2, V> {

    private final Logger level;
    private final String name;
    private final BiFunction<K1, K2, V> load;

    public MultiKeyCacheLoader(Logger level, String name, BiFunction<K1, K2, V> load) {
        this.level = level;
        this.name = name;
        this.load = load;
    }

    public V load(K1 first, K2 second) {
        // The message is built only when that level is logged.
        if (Logger.isLogged(level))
            Logger.log(level, name, "load: " + first + ", " + second);
        return load.apply(first, second);
    }
}
