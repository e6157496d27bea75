/*
 * Holds the default anchor fraction for placing labels on their rects, which is Geo's top-left
 * point.
 */
package text;

import app.layout3.Geo;
import geometry.Vector2F;

/**
 * Where a label is put on the rect it is given, as fractions of that rect.
 */
public final class Alignment {
    /** A label's rect is sized like its text, so its top left is where the label starts. */
    public static final Vector2F DEFAULT = Geo.TOP_LEFT;

    private Alignment() {
    }
}
