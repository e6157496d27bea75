/*
 * An immutable license snapshot: Lombok's @Value makes the fields private final and adds getters
 * and value equality, while @NonFinal leaves the class open to subclassing.
 */
package app.license2;

import java.util.Date;

import lombok.Value;
import lombok.experimental.NonFinal;

public @Value @NonFinal
class LicenseStatus {
    LicenseType licenseType;

    Date expiryDate;
    Integer daysRemaining;

    boolean renewing;

    /**
     * Leaves the expiry date and days null, a shape LicenseIntegrityChecker accepts only for
     * Permanent or NotDefined validity.
     */
    public LicenseStatus(LicenseType licenseType) {
        this.licenseType = licenseType;
        this.expiryDate = null;
        this.daysRemaining = null;
        this.renewing = false;
    }

    public LicenseStatus(LicenseType licenseType, Date expiryDate, Integer daysRemaining, boolean renewing) {
        this.licenseType = licenseType;
        this.expiryDate = expiryDate;
        this.daysRemaining = daysRemaining;
        this.renewing = renewing;
    }

    @Override
    public String toString() {
        // Replaces the Lombok-generated toString with shorter field labels.
        return "LicenseStatus(" +
                "license=" + getLicenseType() +
                ", expiryDate=" + getExpiryDate() +
                ", daysRemain=" + getDaysRemaining() +
                ", isRenewing=" + isRenewing() +
                ")";
    }
}
