// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served by
// Maven Central). It reports nothing anywhere: log lines and exceptions are dropped.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }
}
