/*
 * Pairs a title with a description for a list of choices. Two items are equal when both texts are
 * equal, and toString gives only the title.
 */
package details;

import java.util.Objects;

import app.model.TitledItem;

/**
 * A choice shown as a title with a line of details below it.
 */
public class TextWithDetails implements TitledItem {

    private final CharSequence text;
    private final CharSequence details;

    public TextWithDetails(CharSequence text, CharSequence details) {
        this.text = text;
        this.details = details;
    }

    public CharSequence getTitle() {
        return text;
    }

    public CharSequence getDescription() {
        return details;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextWithDetails)) return false;
        TextWithDetails other = (TextWithDetails) o;
        // Either text may be null. Equality follows each CharSequence's own equals, so a String
        // never equals a builder holding the same characters.
        return Objects.equals(text, other.text) && Objects.equals(details, other.details);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, details);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null title into "null" instead of throwing.
        return String.valueOf(text);
    }
}
