/*
 * Lists the platform attribute ids read from a TypedArray and maps each id to its index in that
 * array. The array is sorted once at class load and indexOf binary-searches it, so the index it
 * returns is the position of the id in the same array passed to obtainStyledAttributes. An id
 * missing from the array makes indexOf throw a checked Exception that callers need not declare.
 */
package app.style;

import android.R;
import android.annotation.SuppressLint;

import java.util.Arrays;

public class StyleableAttributes {
    @SuppressLint({"ResourceType"})
    static final int[] ATTRIBUTE_IDS = {
            R.attr.theme, R.attr.text, R.attr.contentDescription, R.attr.hint,
            R.attr.fontFamily, R.attr.typeface, R.attr.textSize, R.attr.textAppearance, R.attr.textColor,
            R.attr.textStyle, R.attr.lineSpacingExtra, R.attr.lineSpacingMultiplier, R.attr.letterSpacing,
            R.attr.textAlignment, R.attr.inputType, R.attr.ellipsize, R.attr.background, R.attr.foreground,
            R.attr.drawable, R.attr.src, R.attr.tint, R.attr.alpha, R.attr.elevation, R.attr.layout_width,
            R.attr.layout_height, R.attr.layout_weight, R.attr.layout_marginBottom, R.attr.layout_marginEnd, R.attr.layout_marginHorizontal,
            R.attr.layout_marginLeft, R.attr.layout_marginRight, R.attr.layout_marginStart, R.attr.layout_marginTop, R.attr.layout_marginVertical,
            R.attr.padding, R.attr.paddingBottom, R.attr.paddingEnd, R.attr.paddingHorizontal, R.attr.paddingLeft,
            R.attr.paddingRight, R.attr.paddingStart, R.attr.paddingTop, R.attr.paddingVertical, R.attr.layout_margin,
            R.attr.layout_marginBottom, R.attr.layout_marginEnd, R.attr.layout_marginHorizontal, R.attr.layout_marginLeft, R.attr.layout_marginRight,
            R.attr.layout_marginStart, R.attr.layout_marginTop, R.attr.layout_marginVertical
    };

    static {
        Arrays.sort(ATTRIBUTE_IDS);
    }

    public static int indexOf(int resourceId) {
        int binarySearch = Arrays.binarySearch(ATTRIBUTE_IDS, resourceId);
        if (binarySearch >= 0) {
            return binarySearch;
        }
        // Returning the exception lets callers write throw, so the compiler sees that this branch
        // never returns normally.
        throw sneakyThrow(new Exception("Styleable resource: " + resourceId + " was not registered in StyleableAttributes, please register it."));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // checked exception passes through unchanged.
        throw (T) thrown;
    }
}
