package app.ui.units;

import android.content.Context;

/** Utility for dp/sp/px conversions based on device metrics. */
public class DensityHelper {

    /**
     * Every conversion reads the metrics from this context's resources at call time, so density
     * and font-scale changes show up without rebuilding the helper.
     */
    private final Context context;

    public enum DimensionUnit {px, dp, sp}

    public DensityHelper(Context context) {
        this.context = context;
    }

    public static DensityHelper of(Context context) {
        return new DensityHelper(context);
    }

    /**
     * Конвертирует dp в px
     *
     * @param dp значение в dp
     * @return значение в пикселях
     */
    public float dpToPx(float dp) {
        // density is the px-per-dp factor, e.g. 24 dp at density 2.0 gives 48 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Конвертирует dp в px
     *
     * @param dp значение в dp
     * @return значение в пикселях
     */
    public int dpToPxRounded(int dp) {
        // Math.round rounds halves up, e.g. 3 dp at density 1.5 is 4.5 and gives 5 px.
        return Math.round(dpToPx(dp));
    }

    /**
     * Converts from pixels to any unit.
     *
     * @param units unit to convert {@code dimension} to.
     * @param dimension measure in pixels to convert.
     * @return measure converted to {@code units}.
     */
    public float fromPx(DimensionUnit units, float dimension) {
        switch (units) {
            case px:
                return dimension;
            case dp:
                // Divides by density: 48 px at density 2.0 gives 24 dp.
                return pxToDp(dimension);
            case sp:
                return pxToSp(dimension);
        }
        // Reached only if a DimensionUnit constant gets no case above. A null unit fails at the
        // switch with NullPointerException, and ConversionError is an Error, so catch (Exception)
        // does not stop it.
        throw new ConversionError(DimensionUnit.px, units);
    }

    /**
     * Converts from pixels to any unit.
     *
     * @see #fromPx(DimensionUnit, float)
     * @param units unit to convert {@code dimension} to.
     * @param dimension measure in pixels to convert.
     * @return measure converted to {@code units} and rounded with {@link Math#round(float) round}.
     */
    public int fromPxRounded(DimensionUnit units, int dimension) {
        return Math.round(fromPx(units, dimension));
    }

    /**
     * Конвертирует px в dp
     *
     * @param px значение в пикселях
     * @return значение в dp
     */
    public float pxToDp(float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Конвертирует px в sp
     *
     * @param px значение в пикселях
     * @return значение в sp
     */
    public float pxToSp(float px) {
        // scaledDensity also includes the user's font scale, so sp and dp differ once that scale
        // is not 1.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Converts from any unit to pixels.
     *
     * @param units unit of {@code dimension}.
     * @param dimension measure to convert.
     * @return measure ({@code dimension}) converted to pixels.
     */
    public float toPx(DimensionUnit units, float dimension) {
        switch (units) {
            case px:
                return dimension;
            case dp:
                return dpToPx(dimension);
            case sp:
                return spToPx(dimension);
        }
        // Same rule as in fromPx: only reached for a unit without a case.
        throw new ConversionError(units, DimensionUnit.px);
    }

    /**
     * Конвертирует sp в px
     *
     * @param sp значение в sp
     * @return значение в пикселях
     */
    public float spToPx(float sp) {
        // At density 2.0 and font scale 1.3, 10 sp gives 26 px.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Unchecked, so callers need not declare it.
     */
    static class ConversionError extends Error {

        ConversionError(DimensionUnit from, DimensionUnit to) {
            super("Conversion from " + from + " to  is not supported.");
        }
    }
}
