/*
 * Maps a locale to a drawable resource id by building the drawable's name from the country code
 * and looking it up at run time.
 */
package flags;

import android.content.Context;

import java.util.Locale;

/**
 * Finds the flag image of a locale's country: the drawable named flag_ and the lower-case country
 * code (flag_fr for fr_FR). 0 when the locale names no country or the app has no such image.
 */
public final class FlagResolver {
    private FlagResolver() {
    }

    public static int getFlagResourceId(Context context, Locale locale) {
        final String country = locale.getCountry();
        if (country.isEmpty()) {
            return 0;
        }
        // getIdentifier returns 0 when no drawable has that name. Locale.ROOT keeps the
        // lower-cased name the same whatever the device's locale is.
        return context.getResources().getIdentifier("flag_" + country.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
    }
}
