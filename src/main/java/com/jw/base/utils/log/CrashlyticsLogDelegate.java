/*
 * Sends log entries to Firebase Crashlytics: a "LEVEL/tag: msg" line only when tag and message are
 * both set, and any throwable as a recorded exception.
 */
package com.jw.base.utils.log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsLogDelegate implements Logger.LogDelegate {

    @Override
    public void write(Logger level, String tag, String msg, Throwable err) {
        if (tag != null && msg != null) {
            FirebaseCrashlytics.getInstance().log(level + "/" + tag + ": " + msg);
        }
        if (err != null) {
            FirebaseCrashlytics.getInstance().recordException(err);
        }
    }
}
