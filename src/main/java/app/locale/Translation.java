package app.locale;

import java.util.Locale;

import lombok.EqualsAndHashCode;
import lombok.NonNull;

/**
 * A tuple of locale code and a localized string.
 */
@EqualsAndHashCode
public final class Translation {


    @NonNull
    private final CharSequence value;

    @NonNull
    private final Locale locale;

    /**
     * This is a convenience constructor for Translation tuples.
     *
     * @param value  the localized string value.
     * @param locale the locale of the string value.
     */
    public Translation(@NonNull CharSequence value, @NonNull Locale locale) {
        // Equality compares value and locale. A String and another CharSequence type with the same
        // text are not equal.
        this.value = value;
        this.locale = locale;
    }


    @NonNull
    public Locale getLocale() {
        return this.locale;
    }

    /**
     * Returns the localized string value.
     *
     * @return The localized string value.
     */
    @NonNull
    public CharSequence getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Example: [fr] "Bonjour".
        return "[" + locale + "] \"" + value + "\"";
    }

}
