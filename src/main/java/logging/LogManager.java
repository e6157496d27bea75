/*
 * Single shared logger that writes info and error messages to logcat under one tag. getInstance
 * always returns the same object, which is made when the class loads.
 */
package logging;

import android.util.Log;

/** The app-wide log of the analytics and crash-report parts, written to logcat. */
public final class LogManager {
    private static final String TAG = "LogManager";
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void logInfo(String message) {
        Log.i(TAG, message);
    }

    public void logError(String message) {
        Log.e(TAG, message);
    }
}
