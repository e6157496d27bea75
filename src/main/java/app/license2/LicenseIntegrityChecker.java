/*
 * Checks a LicenseStatus for internal consistency by matching whether an expiry date and remaining
 * days are present against the validity kind of its license type, and logs the reason whenever the
 * check fails.
 */
package app.license2;

import com.jw.base.utils.log.Logger;

public class LicenseIntegrityChecker {
    private static final String TAG = "n";

    /**
     * Ensures that the license is valid (not corrupted)
     * @return True if the license seems consistent
     */
    public static boolean verifyIntegrity(LicenseStatus licenseStatus) {
        Logger.d(TAG, "verifyIntegrity: " + licenseStatus);
        if (licenseStatus == null) {
            Logger.w(TAG, "License status was null");
            return false;
        }

        var licenseValidity = licenseStatus.getLicenseType().getExpiry();
        var expiryDate = licenseStatus.getExpiryDate();
        var daysRemaining = licenseStatus.getDaysRemaining();
        switch (licenseValidity) {
            case Permanent:
            case NotDefined:
                // Permanent and undefined licenses must carry neither value, so a status with only
                // an expiry date and null days still fails here.
                if (expiryDate != null || daysRemaining != null) {
                    Logger.e(TAG, "License with " + licenseValidity.name() + " validity shouldn't have expiry date nor remain days");
                    return false;
                }

                return true;

            case HasExpiryDate:
                // Both values are required together: for example, an expiry date with null days
                // returns false.
                if (expiryDate == null || daysRemaining == null) {
                    Logger.e(TAG, "License with " + licenseValidity.name() + " validity should have expiry date and remain days");
                    return false;
                }

                return true;

            default:
                throw new Error("Not implemented case: " + licenseValidity);
        }
    }
}
