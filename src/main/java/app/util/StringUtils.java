/*
 * Provides null-tolerant emptiness tests, joining, and insertion of zero-width break points after
 * a chosen character.
 */
package app.util;

/**
 * Small text helpers shared by the formatters and views.
 */
public class StringUtils {

    /** Inserted after an escaped character so that long names can wrap there. */
    private static final char BREAK_OPPORTUNITY = '\u200B';

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** The parts in order, with the delimiter between each two. */
    public static String join(CharSequence delimiter, Iterable<? extends CharSequence> parts) {
        // No parts give an empty string; a null part is appended as the text null by
        // StringBuilder.
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (CharSequence part : parts) {
            if (!first)
                builder.append(delimiter);
            builder.append(part);
            first = false;
        }
        return builder.toString();
    }

    /**
     * Marks each occurrence of the character with a zero-width break after it, so a package or
     * class name shown in a narrow view wraps at its dots. A null text gives null.
     */
    public static String escapeCharacter(String text, char character) {
        if (text == null)
            return null;
        // The extra 8 is only initial room for the inserted breaks; the builder grows as needed.
        StringBuilder builder = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.append(c);
            if (c == character)
                builder.append(BREAK_OPPORTUNITY);
        }
        return builder.toString();
    }
}
