/*
 * Wraps another LicenseListener and remembers the install and last-usage dates it reports, so
 * later requests are answered without asking it again. The last-usage date is stored as an offset
 * from the monotonic elapsed clock, so a cached answer moves forward with elapsed time. The cache
 * stays valid while wall-clock time minus elapsed time has shifted by at most one minute since the
 * dates were stored. A larger shift, such as a changed system clock, sends the request to the
 * wrapped listener again.
 */
package app.install;

import app.analytics.Analytics;

import android.os.SystemClock;

import com.jw.base.utils.log.Logger;

import events.EventItem;
import events.EventType;

import java.util.Date;

import app.license2.LicenseListener;

public class InstallDateCache implements LicenseListener {

    private static final String TAG = "c";

    private final LicenseListener delegate;
    private Date cachedInstallDate;
    private Long cachedOffset;
    private Long cachedElapsedBase;

    public InstallDateCache(LicenseListener delegate) {
        this.delegate = delegate;
    }

    private boolean isCacheValid() {
        if (cachedElapsedBase == null) return false;
        return isWithinTolerance(cachedElapsedBase, currentElapsedBase());
    }

    private Date computeDate(Long elapsedBase, Long offset) {
        return elapsedBase == null || offset == null
                ? null
                : new Date(elapsedBase + offset);
    }

    private void storeDates(Date installDate, Date queryDate) {
        // A reply with a missing date is still passed on to the callback but is never cached.
        if (installDate == null || queryDate == null) {
            return;
        }

        cachedElapsedBase = currentElapsedBase();
        cachedInstallDate = installDate;
        // Example: storing at elapsed 1,000 ms with a query date of 10,000 ms gives an offset of
        // 9,000; at elapsed 4,000 the cached query date becomes 13,000.
        cachedOffset = queryDate.getTime() - elapsedRealtime();
    }

    private long currentElapsedBase() {
        return currentTimeMillis() - elapsedRealtime();
    }

    private long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    private long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    private boolean isWithinTolerance(long lastBase, long currentBase) {
        long delta = Math.abs(lastBase - currentBase);
        return delta <= 60_000L;
    }

    private void onDatesQueried(LicenseListener.DateRangeListener callback, Date firstInstallTime, Date lastUsageTime) {
        storeDates(firstInstallTime, lastUsageTime);
        callback.onRange(firstInstallTime, lastUsageTime);
    }

    @Override
    public void onStatusChanged(DateRangeListener callback) {
        if (isCacheValid()) {
            Logger.d(TAG, "queryInstallDate: returning cached dates");

            Analytics.logItemEvent(EventType.obtain, EventItem.licenseBackend_installTime_cached);

            callback.onRange(
                    cachedInstallDate,
                    computeDate(cachedOffset, elapsedRealtime())
            );
        } else {
            Logger.d(TAG, "queryInstallDate: querying wrapped backend");

            delegate.onStatusChanged((firstInstallTime, lastUsageTime) ->
                    onDatesQueried(callback, firstInstallTime, lastUsageTime)
            );
        }
    }
}
