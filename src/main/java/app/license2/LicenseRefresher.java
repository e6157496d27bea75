/*
 * Limits how often license refreshes happen. refreshIfDue fires the callback only when the
 * policy's interval has passed since the last refresh. It records the refresh time both in a field
 * and through the license manager, and all times come from the boot-relative elapsed clock.
 */
package app.license2;

import android.os.SystemClock;
import android.text.format.DateUtils;

import com.jw.base.utils.log.Logger;

class LicenseRefresher {
    static final String TAG = "k";

    LicenseManager2 licenseManager;
    RefreshCallback callback;
    LicensePolicy refreshPolicy;

    Long lastRefreshMillis;

    public LicenseRefresher(LicenseManager2 licenseManager, RefreshCallback callback, LicensePolicy refreshPolicy) {
        this.licenseManager = licenseManager;
        this.callback = callback;
        this.refreshPolicy = refreshPolicy;

        // Discard a stored refresh time that lies ahead of the current clock
        this.lastRefreshMillis = licenseManager.getLastRefreshTime();
        // The elapsed clock restarts at boot, so a stored time larger than now belongs to an
        // earlier boot, and dropping it makes the next check due.
        if (lastRefreshMillis != null && lastRefreshMillis > now()) {
            lastRefreshMillis = null;
        }
    }

    private void storeRefreshTime(long now) {
        lastRefreshMillis = now;
        licenseManager.setLastRefreshTime(now);
    }

    private long now() {
        return SystemClock.elapsedRealtime();
    }

    private boolean isRefreshDue(long now) {
        return timeUntilRefresh(now) <= 0;
    }

    /**
     * Example: last refresh at 1000 ms, a policy value of 5000 and now at 4000 leave 2000 ms to
     * wait. With no recorded refresh the result is 0, so a refresh is due.
     */
    private long timeUntilRefresh(long now) {
        if (lastRefreshMillis == null) {
            return 0;
        }

        return lastRefreshMillis + refreshPolicy.getCurrentTimeMillis() - now;
    }

    /**
     * Refreshes if the required timespan has passed
     */
    public void refreshIfDue() {
        var now = now();
        if (isRefreshDue(now)) {
            if (Logger.d())
                Logger.d(TAG, "refreshLicenseIfNotRefreshedRecently: Requesting a license refresh");

            // The time is stored before the callback runs, so a call made from inside the callback
            // finds the refresh not yet due.
            storeRefreshTime(now);
            invokeCallback();
        }
        else {
            if (Logger.d()) {
                var timespan = DateUtils.formatElapsedTime(timeUntilRefresh(now()) / 1000);
                Logger.d(TAG, "refreshLicenseIfNotRefreshedRecently: License refresh wasn't required, next refresh in: " + timespan);
            }
        }
    }

    protected void invokeCallback() {
        callback.onRefresh();
    }

    interface RefreshCallback {
        void onRefresh();
    }
}
