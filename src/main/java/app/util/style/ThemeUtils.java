/*
 * Theme and display helpers. Each colour getter looks up an attribute in the context's theme and
 * falls back to the caller's default whenever the lookup fails. One `TypedValue` is reused across
 * lookups.
 */
package app.util.style;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;

public class ThemeUtils {

    /**
     * Created on first lookup and overwritten by each `resolveAttribute` call.
     */
    private static TypedValue sharedValue;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlActivated(Context context, int defaultValue) {
        return resolveThemeColor(context, android.R.attr.colorControlActivated, defaultValue);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlHighlight(Context context, int defaultValue) {
        return resolveThemeColor(context, android.R.attr.colorControlHighlight, defaultValue);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlNormal(Context context, int defaultValue) {
        return resolveThemeColor(context, android.R.attr.colorControlNormal, defaultValue);
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel, for
        // example 3 dp at density 2.625 gives 7.875 + 0.5 = 8.375, so 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    private static int resolveThemeColor(Context context, int colorAttr, int defaultValue) {
        if (sharedValue == null) {
            sharedValue = new TypedValue();
        }
        try {
            Resources.Theme theme = context.getTheme();
            // A missing theme or an attribute that does not resolve returns the default.
            if (theme == null || !theme.resolveAttribute(colorAttr, sharedValue, true)) {
                return defaultValue;
            }
            // Integer-typed values, which include colour literals, are returned directly from
            // `data`.
            if (sharedValue.type >= TypedValue.TYPE_FIRST_INT && sharedValue.type <= TypedValue.TYPE_LAST_INT) {
                return sharedValue.data;
            }
            // String-typed values are resolved through their resource id; any other type, or any
            // exception thrown here, falls through to the default.
            if (sharedValue.type == TypedValue.TYPE_STRING) {
                return context.getResources().getColor(sharedValue.resourceId);
            }
        }
        catch (Exception ignored) {
        }
        return defaultValue;
    }

    public static int getAttrType(TypedArray a, int index) {
        return a.getType(index);
    }

}
