/*
 * Converts pixel sizes into a chosen density unit through DensityHelper and renders them as
 * rounded integers. The result is either a plain string or is written into a caller-supplied span
 * builder, where the separator and unit name are colored. The span methods clear and reuse the
 * given buffer and return that same object, so the next call with the same buffer overwrites the
 * result.
 */
package text.format;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.ui.units.DensityHelper;

public class DimensionFormatter {

    private final DensityHelper converter;

    public DimensionFormatter(Context context) {
        converter = new DensityHelper(context);
    }

    protected static ForegroundColorSpan createColorSpan(int matchColor) {
        return new ForegroundColorSpan(matchColor);
    }

    /**
     * Math.round rounds half up, so a converted 2.5 becomes 3 and -2.5 becomes -2.
     */
    protected int roundedValue(float value, DensityHelper.DimensionUnit unit) {
        return Math.round(converter.fromPx(unit, value));
    }

    protected int convertInt(int value, DensityHelper.DimensionUnit unit) {
        return converter.fromPxRounded(unit, value);
    }

    public String formatSize(float width, float height, DensityHelper.DimensionUnit unit) {
        return formatValue(width, unit)+" x "+formatValue(height, unit);
    }

    /**
     * Writes width, a colored "x", height and a colored unit name with no spaces, unlike
     * formatSize. Each colored part gets its own span, exclusive at both ends, so later appends
     * stay uncolored.
     */
    public CharSequence formatSpannedSize(float width, float height, DensityHelper.DimensionUnit unit, int matchColor, SpannableStringBuilder buffer) {
        buffer.clear();
        buffer.clearSpans();
        return buffer
                .append(formatValue(width, unit))
                .append("x", createColorSpan(matchColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(formatValue(height, unit))
                .append(unitName(unit), createColorSpan(matchColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public CharSequence formatSpanned(float value, DensityHelper.DimensionUnit unit, int matchColor, SpannableStringBuilder buffer) {
        buffer.clear();
        buffer.clearSpans();
        return buffer
                .append(formatValue(value, unit))
                .append(unitName(unit), createColorSpan(matchColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public String unitName(DensityHelper.DimensionUnit unit) {
        return unit.toString();
    }

    public String formatValue(float value, DensityHelper.DimensionUnit unit) {
        return Integer.toString(roundedValue(value, unit));
    }

    public String formatIntValue(int value, DensityHelper.DimensionUnit unit) {
        return Integer.toString(convertInt(value, unit));
    }

}
