/*
 * Activity lifecycle callbacks that ask the sync service to refresh the license whenever any
 * activity starts, with staleness decided by refreshIfStale. Every other lifecycle event is
 * ignored.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Refreshes the license, when a refresh is due, each time one of the app's screens starts.
 */
class AppComponentCallbacks implements Application.ActivityLifecycleCallbacks {

    private final AppComponent component;

    AppComponentCallbacks(AppComponent component) {
        this.component = component;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs on every start, including returning from the background or moving between screens.
        // That can be frequent, so the call must be cheap when nothing is stale.
        component.getSyncService().refreshIfStale();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
