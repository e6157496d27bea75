/*
 * Lets a paint pick a color for each item. Returning null keeps the paint's own color, and
 * Defaults gives a provider that returns grey for every item.
 */
package paint;

import android.graphics.Color;

/**
 * Gives the color an item is drawn with; null leaves the paint's own color.
 */
public interface ColorProvider<T> {

    Integer colorFor(T item);

    final class Defaults {
        private Defaults() {
        }

        /**
         * The same grey for every item.
         */
        public static <T> ColorProvider<T> create() {
            return item -> Color.GRAY;
        }
    }
}
