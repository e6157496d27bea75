/*
 * Implements PresenterObserver around a context that it keeps for the observer's lifetime.
 */
package observer;

import android.content.Context;

import observation.PresenterObserver;

/**
 * Watches the windows of the application context.
 */
public class WindowObserver implements PresenterObserver {

    private final Context context;

    public WindowObserver(Context context) {
        this.context = context;
    }
}
