/*
 * Turns a family name into a `Typeface`. Names with the "asset:" prefix are loaded from assets
 * under a lock on the shared cache; any other name goes straight to `Typeface.create` with the
 * requested style.
 */
package app.util.style;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads Typeface objects, caching those loaded with the "asset:" notation from the /assets folder.
 */
public class TypefaceLoader {

    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface loadTypeface(Context ctx, String familyName, int style) {
        // For asset fonts the `style` argument is not used.
        if (familyName != null && familyName.startsWith("asset:")) {
            synchronized (typefaceCache) {
                try {
                    if (!typefaceCache.containsKey(familyName)) {
                        Typeface typeface = Typeface.createFromAsset(ctx.getAssets(),
                                familyName.substring(6));
                        typefaceCache.put(familyName, typeface);
                        return typeface;
                    } else {
                        return typefaceCache.get(familyName);
                    }
                } catch (Exception e) {
                    // A failed load is not cached, so the next call with the same name tries
                    // again.
                    return Typeface.DEFAULT;
                }
            }
        } else {
            // A null `familyName` also takes this branch.
            return Typeface.create(familyName, style);
        }
    }

}
