package app.components;

import buildinfo.BuildConfig;

public final class VersionReader {
    public static String readVersion() {
        try {
            // Returns null instead of throwing when the build info class is missing, so callers
            // must handle a null version.
            return BuildConfig.VERSION.toString();
        } catch (NoClassDefFoundError e) {
            // The version class may be absent at runtime.
            return null;
        }
    }
}
