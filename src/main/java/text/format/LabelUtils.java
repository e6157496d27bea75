/*
 * Builds display strings for accessibility node labels. It offers string helpers for names and
 * counts, and span styling that colors the view id and secondary name ahead of the plain label.
 */
package text.format;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.NodeLabel;
import app.util.StringUtils;
import resources.cache.ResourceId;

public class LabelUtils {

    protected static void appendText(SpannableStringBuilder buffer, CharSequence text) {
        buffer.append(text);
    }

    protected static void appendColored(SpannableStringBuilder buffer, CharSequence value, int matchColor) {
        buffer.append(value, new ForegroundColorSpan(matchColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static String wrapBraces(CharSequence value) {
        return "{"+value+"}";
    }

    public static String describe(AccessibilityNode node) {
        return ResourceId.typePrefix(node != null ? node.getResourceId() : null);
    }

    /**
     * Keeps only the part after the final dot, so "a.b.Item" gives "Item". A name without a dot is
     * returned whole, and the name must not be null.
     */
    public static String afterLastDot(String name) {
        int lastIndex = name.lastIndexOf('.');
        return lastIndex >= 0 ? name.substring(lastIndex + 1) : name;
    }

    /**
     * A null count adds no suffix, while "a.b.Item" with a count of 3 gives "Item (3)".
     */
    public static String withCount(String itemValue, Integer count) {
        String countText = count != null ? " ("+count+")" : "";
        return afterLastDot(itemValue)+countText;
    }

    public static String withColon(String labelText) {
        return StringUtils.isNotEmpty(labelText) ? labelText+": " : labelText;
    }

    /**
     * Parts are appended in a fixed order (viewId, secondaryName, then label), each skipped when
     * empty, with no separators between them.
     */
    public static CharSequence styleLabeled(NodeLabel labeled, int viewIdColor, int secondaryIdColor, CharSequence buffer) {
        SpannableStringBuilder labelBuffer = toSpannable(buffer);
        if(StringUtils.isNotEmpty(labeled.viewId)) {
            appendColored(labelBuffer, labeled.viewId, viewIdColor);
        }
        if(StringUtils.isNotEmpty(labeled.secondaryName)) {
            appendColored(labelBuffer, labeled.secondaryName, secondaryIdColor);
        }
        if(StringUtils.isNotEmpty(labeled.label)) {
            appendText(labelBuffer, labeled.label);
        }
        return labelBuffer;
    }

    /**
     * A passed builder has its text and spans cleared and is reused. Any other CharSequence input
     * is ignored and a new builder is returned.
     */
    protected static SpannableStringBuilder toSpannable(CharSequence buffer) {
        if (buffer instanceof SpannableStringBuilder) {
            SpannableStringBuilder alreadySpannable = (SpannableStringBuilder) buffer;
            alreadySpannable.clear();
            alreadySpannable.clearSpans();
            return alreadySpannable;
        } else {
            return new SpannableStringBuilder();
        }
    }
}
