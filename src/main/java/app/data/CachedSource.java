/*
 * Namespace for a keyed cache contract and its composite Key. Keys compare by their parts in
 * order, so multi-argument lookups can share one map.
 */
package app.data;

import java.util.Arrays;

/**
 * Types of the caches that keep loaded values by key.
 */
public final class CachedSource {

    private CachedSource() {
    }

    public interface Cache<Value> {
        void put(Key key, Value value);

        void clear();

        Value get(Key key);
    }

    /**
     * A key made of one or more parts, equal when all parts are equal.
     */
    public static final class Key {
        private final Object[] parts;

        /**
         * The varargs array is kept as passed; changing an explicitly passed array later changes
         * this key's hash and equality.
         */
        public Key(Object... parts) {
            this.parts = parts;
        }

        @Override
        public boolean equals(Object o) {
            // Parts are compared pairwise with equals and in order: Key("a", 1) equals Key("a", 1)
            // but not Key(1, "a"). Array parts compare by identity.
            return o instanceof Key && Arrays.equals(parts, ((Key) o).parts);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(parts);
        }

        @Override
        public String toString() {
            return Arrays.toString(parts);
        }
    }
}
