/*
 * Holds two attribute ids from the generated R class as constants; the private constructor keeps
 * the class from being instantiated.
 */
package app.resources.ids;

import com.jw.devassist.R;

/**
 * Theme attributes of the support libraries that a view's theme overlay is read from.
 */
public final class Attrs {
    public static final int theme = R.attr.theme;
    public static final int themeOverlay = R.attr.materialThemeOverlay;

    private Attrs() {
    }
}
