/*
 * Writes log entries to Android Logcat, picking the Log method that matches the entry's level.
 */
package com.jw.base.utils.log;

import android.util.Log;

public class LogcatDelegate implements Logger.LogDelegate {

    @Override
    public void write(Logger level, String tag, String msg, Throwable err) {
        // A call with neither message nor throwable writes nothing; a null message with a
        // throwable still reaches Log.
        if (msg != null || err != null) {
            // NOTHING has no case, so an entry at that level is dropped here.
            switch (level) {
                case VERBOSE:
                    Log.v(tag, msg, err);
                    break;
                case DEBUG:
                    Log.d(tag, msg, err);
                    break;
                case INFO:
                    Log.i(tag, msg, err);
                    break;
                case WARNING:
                    Log.w(tag, msg, err);
                    break;
                case ERROR:
                    Log.e(tag, msg, err);
                    break;
            }
        }
    }
}
