/*
 * Extends Paint so that one instance can be recolored for each item by forItem, while it keeps the
 * color last given to setColor as its base.
 */
package paint;

import android.graphics.Paint;

/**
 * A paint whose color follows the item it is about to draw; the color set on it is used when
 * there is no provider or the provider gives none. A provided color keeps the set color's alpha.
 */
public class ColoredPaint<T> extends Paint {
    private ColorProvider<T> colorProvider;
    /**
     * Changed only through setColor; forItem calls super.setColor directly, so per-item colors
     * never overwrite this base.
     */
    private int defaultColor;

    public ColoredPaint(int flags) {
        super(flags);
        defaultColor = getColor();
    }

    public ColoredPaint(Paint paint) {
        super(paint);
        defaultColor = getColor();
    }

    @Override
    public void setColor(int color) {
        defaultColor = color;
        super.setColor(color);
    }

    public void setColorProvider(ColorProvider<T> colorProvider) {
        this.colorProvider = colorProvider;
    }

    /**
     * Sets this paint to the item's color and returns it.
     */
    public Paint forItem(T item) {
        final Integer color = colorProvider != null ? colorProvider.colorFor(item) : null;
        // Example: a default of 0x80FF0000 and a provided 0xFF00FF00 give 0x8000FF00, which is the
        // provided green with the default's alpha.
        super.setColor(color == null ? defaultColor : (color & 0x00FFFFFF) | (defaultColor & 0xFF000000));
        return this;
    }
}
