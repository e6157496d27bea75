package app.license2;

public enum LicenseValidity {
    Permanent,

    /** Validity of this license is not determined */
    NotDefined,

    HasExpiryDate
}
