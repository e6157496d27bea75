/*
 * Wraps a Context in a ContextThemeWrapper for the theme overlay style that the given attributes
 * or default style name, then applies a theme taken from the same attributes on top of it.
 * resolveStyleId picks the overlay, wrapWithTheme decides whether to wrap, and resolveThemeId
 * supplies the extra style. Both lookups recycle their TypedArray before returning.
 */
package appcompat.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resources.ids.Attrs;

/**
 * Utility class to wrap a context with a theme overlay read from attributes.
 *
 */
public class ThemeResolver
{
    /**
     * Index 0 is the platform theme attribute and index 1 the library one; resolveThemeId reads
     * them by these positions.
     */
    private static final int[] themeAttrs = {
            android.R.attr.theme, Attrs.theme
    };
    private static final int[] styleAttrs = {
            Attrs.themeOverlay
    };

    private static int resolveThemeId(Context context, AttributeSet attrs)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeId = typedArray.getResourceId(0, 0);

        int appCompatTheme = typedArray.getResourceId(1, 0);
        typedArray.recycle();

        // The platform attribute wins when both are set; for example, platform 0 and library X
        // gives X, while platform P and library X gives P.
        return appCompatTheme != 0 && themeId == 0 ? appCompatTheme : themeId;
    }

    private static int resolveStyleId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        // Unlike the theme lookup, this one also consults the default style attribute and
        // resource, so an overlay can come from a style as well as from the tag's attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int styleId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return styleId;
    }

    public static Context wrapWithTheme(Context context, AttributeSet attrs, int systemDefStyleAttr, int systemDefStyleRes)
    {
        int styleId = resolveStyleId(context, attrs, systemDefStyleAttr, systemDefStyleRes);
        // Skips re-wrapping when the context is already a ContextThemeWrapper on this exact style,
        // so repeated calls do not nest wrappers.
        boolean wrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == styleId;
        if (styleId != 0 && !wrapped)
        {
            Context themedContext = new ContextThemeWrapper(context, styleId);
            int themeId = resolveThemeId(context, attrs);
            if (themeId != 0)
            {
                // Passing true forces this style's values to override the ones the overlay already
                // set in the new theme.
                themedContext.getTheme().applyStyle(themeId, true);
            }
            return themedContext;
        }
        return context;
    }
}
