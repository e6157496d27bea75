package app.install;

import app.di.AppDependencies;

public class CacheConfig implements AppDependencies {
    @Override
    public long maxCacheDurationMillis() {
        // One hour: 60 times 60,000 ms.
        return 60 * 60_000L;
    }

    @Override
    public int maxQueryCount() {
        return 10;
    }

    @Override
    public long cacheRefreshMillis() {
        // Five minutes in milliseconds.
        return 5 * 60_000L;
    }

    @Override
    public int maxQueriesPerHour() {
        return 30;
    }
}
