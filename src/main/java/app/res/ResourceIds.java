/*
 * Holds one integer resource identifier, assigned once in a static initializer.
 */
package app.res;

/**
 * Resource identifiers map.
 */
public final class ResourceIds {
    public static final int resId;

    static {
        resId = 2131165260;
    }
}
