/*
 * Each type pairs a feature level with a validity kind. Only Expired and Invalid give Limited
 * features, and only Evaluation has an expiry date; NotKnownYet, Subscription and Permanent all
 * grant Full features, Permanent being the only permanent validity.
 */
package app.license2;

/**
 * License type represents (1) availability of features and (2) license status.
 */
public enum LicenseType {

    Permanent(LicenseLevel.Full, LicenseValidity.Permanent),
    Subscription(LicenseLevel.Full, LicenseValidity.NotDefined),
    Evaluation(LicenseLevel.Full, LicenseValidity.HasExpiryDate),
    Expired (LicenseLevel.Limited, LicenseValidity.NotDefined),
    NotKnownYet (LicenseLevel.Full, LicenseValidity.NotDefined),
    Invalid(LicenseLevel.Limited, LicenseValidity.NotDefined),

    ;

    private final LicenseLevel level;

    private final LicenseValidity expiry;

    LicenseType(LicenseLevel level, LicenseValidity expiry) {
        this.level = level;
        this.expiry = expiry;
    }

    public LicenseLevel getLevel() {
        return level;
    }

    public LicenseValidity getExpiry() {
        return expiry;
    }
}
