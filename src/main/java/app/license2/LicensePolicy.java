/*
 * Supplies the warning threshold, trial length in days, and current time.
 */
package app.license2;

public interface LicensePolicy {

    int getWarningDays();

    long getCurrentTimeMillis();

    int getTrialDays();

}
