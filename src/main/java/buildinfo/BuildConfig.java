package buildinfo;

/** Build information: the app's version name, as the manifest gives it. */
public final class BuildConfig {
    public static final String VERSION = "1.2.2";
}
