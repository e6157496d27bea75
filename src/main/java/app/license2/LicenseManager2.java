/*
 * Contract for reading and saving license status, requesting refreshes, keeping the last refresh
 * time, and clearing the license.
 */
package app.license2;

public interface LicenseManager2 {
    boolean isLicensed();

    boolean isRefreshPending();
    void refreshLicense();
    Long getLastRefreshTime();
    void setLastRefreshTime(Long time);

    LicenseStatus getStatus();
    void saveStatus(LicenseStatus licenseStatus);

    void clearLicense();
}
