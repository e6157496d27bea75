/*
 * Returns fixed values: a one-hour unlock period, 10 warning days, 30 trial days, and a constant
 * five-minute clock reading.
 */
package app.install;

import app.di.AppDependencies;

public class CacheConfig implements AppDependencies {
    @Override
    public long getUnlockPeriod() {
        return 60 * 60_000L;
    }

    @Override
    public int getWarningDays() {
        return 10;
    }

    @Override
    public long getCurrentTimeMillis() {
        return 5 * 60_000L;
    }

    @Override
    public int getTrialDays() {
        return 30;
    }
}
