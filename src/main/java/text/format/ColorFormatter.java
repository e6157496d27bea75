/*
 * Renders a color as '#' followed by eight upper-case, zero-padded hex digits.
 */
package text.format;

import java.util.Locale;

public class ColorFormatter {

    public static String toColorString(int colorValue) {
        return String.format(Locale.US, "#%08x", colorValue).toUpperCase(Locale.US);
    }

}
