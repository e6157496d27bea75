/*
 * On system boot, reloads the stored unlocked-page record, passing the current time since boot,
 * and saves it back when one exists.
 */
package app.assistant.unlock;

import android.os.SystemClock;

import com.jw.base.utils.log.Logger;

import app.boot.SystemBootListener;

public class BootTimeReset implements SystemBootListener {
    private static final String TAG = "e";
    private final PageStorage storage;

    public BootTimeReset(PageStorage storage) {
        this.storage = storage;
    }

    @Override
    public void handleSystemBoot() {
        Logger.i(TAG, "handleSystemBoot: resetting stored relative times");
        // elapsedRealtime restarts from zero at each boot, so stored boot-relative times are
        // reloaded against the new clock.
        UnlockedPageInfo unlocked = storage.loadUnlockedPage(getTimeSinceBoot());
        if (unlocked != null) {
            storage.saveUnlockedPage(unlocked);
        }
    }

    /**
     * Protected so a subclass can supply another clock.
     */
    protected long getTimeSinceBoot() {
        return SystemClock.elapsedRealtime();
    }
}
