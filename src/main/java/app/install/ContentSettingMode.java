/*
 * Reads the secure navigation_mode setting through a ContentResolver and maps its int to a
 * constant by ordinal.
 */
package app.install;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * The system navigation mode, as the secure setting "navigation_mode" holds it.
 */
public enum ContentSettingMode {
    ThreeButtons,
    TwoButtons,
    Gestures;

    /**
     * Null when the setting is missing or holds a value not listed here.
     */
    public static ContentSettingMode fromContentResolver(ContentResolver resolver) {
        try {
            int mode = Settings.Secure.getInt(resolver, "navigation_mode");
            // The int indexes values(), so 2 gives Gestures and -1 or 3 give null; the constants'
            // order must follow the setting's values.
            return mode >= 0 && mode < values().length ? values()[mode] : null;
        } catch (Settings.SettingNotFoundException e) {
            return null;
        }
    }
}
