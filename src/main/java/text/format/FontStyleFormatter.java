/*
 * Turns a font style bit mask into a comma-separated list of style names, or returns null when no
 * style is given.
 */
package text.format;

import android.content.Context;
import android.graphics.Typeface;

import java.util.LinkedList;

import app.util.StringUtils;

public class FontStyleFormatter {

    private DimensionFormatter formatter;

    public FontStyleFormatter(Context context) {
        formatter = new DimensionFormatter(context);
    }

    public CharSequence describeStyle(Integer fontStyle) {
        if(fontStyle == null)
            return null;

        LinkedList<CharSequence> segments = new LinkedList<>();
        // NORMAL is zero, so it is tested first. A mask of 3 (BOLD|ITALIC) gives "Bold, Italic",
        // and names always appear in the tested order. A mask with none of the tested bits adds no
        // names.
        if(fontStyle == Typeface.NORMAL) {
            segments.add("Normal");
        } else {
            if((fontStyle & Typeface.BOLD) != 0)
                segments.add("Bold");
            if((fontStyle & Typeface.ITALIC) != 0)
                segments.add("Italic");
            if((fontStyle & 8) != 0)
                segments.add("Strike thru");
            if((fontStyle & 4) != 0)
                segments.add("Underline");
        }
        return StringUtils.join(", ", segments);
    }
}
