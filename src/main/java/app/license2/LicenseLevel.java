package app.license2;

/**
 * Availability of features under a license.
 */
public enum LicenseLevel {

    /**
     * Full means every feature is available.
     */
    Full,
    /**
     * Limited means only restricted features are available.
     */
    Limited,

}
