package app.refresh;

import android.os.Handler;
import android.os.Looper;

import app.observable.ListenerList;

import java.util.Random;

/**
 * Scheduler of refresh tasks for all listeners.
 * Refreshes all listeners after random time pauses.
 */
public class RefreshScheduler extends ListenerList<Refreshable> {

    /**
     * Main-looper handler, so refresh() always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Random random = new Random();
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                refreshAll();
            } finally {
                // Rescheduling in finally keeps the loop alive even if a listener throws; about
                // 20% of passes follow up after 0.5 s, the rest after 10 s.
                handler.postDelayed(refreshTask, randomChance(0.2f) ? 500 : 10 * 1000);
            }
        }
    };

    public RefreshScheduler() {
        // The first pass runs 10 s after construction; nothing stops the loop once started.
        handler.postDelayed(refreshTask, 10 * 1000);
    }

    protected void refreshAll() {
        for (Refreshable r : getListeners()) {
            r.refresh();
        }
    }

    /**
     * @param chance from 0 to 1
     * @return true with probability <b>chance</b>
     */
    protected boolean randomChance(float chance) {
        // Uses <=, so a chance of 0 can still return true when nextFloat() yields exactly 0.
        return random.nextFloat() <= chance;
    }
}
