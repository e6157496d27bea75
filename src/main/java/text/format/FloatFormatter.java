/*
 * Formats floats with a shared number format fixed to the US locale, whatever the device locale
 * is.
 */
package text.format;

import java.text.NumberFormat;
import java.util.Locale;

public class FloatFormatter {

    private static final NumberFormat decimalFormat = NumberFormat.getNumberInstance(Locale.US);
    private static final NumberFormat integerFormat = NumberFormat.getIntegerInstance(Locale.US);
    private static final NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.US);

    /**
     * Groups thousands and keeps at most three decimals, so 1234.5678f gives "1,234.568".
     */
    public static String formatNumber(float value) {
        return decimalFormat.format(value);
    }

}
