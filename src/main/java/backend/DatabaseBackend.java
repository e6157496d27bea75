/*
 * Holds what every subclass shares: the default FirebaseDatabase instance and this device's
 * identifier, both fixed at construction. Subclasses can switch the database connection on and
 * off. They can sign in anonymously before reaching their records. They can also pass a
 * CompletionCallback to writes so that failures are reported.
 */
package backend;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.jw.base.utils.log.Logger;

import app.license2.DeviceIdProvider;

/**
 * Base of the classes that read and write this device's records in the remote database.
 */
public abstract class DatabaseBackend {

    private static final String TAG = "b";

    protected final FirebaseDatabase database;

    protected final String deviceId;

    protected DatabaseBackend(Context context) {
        database = FirebaseDatabase.getInstance();
        // The identifier is read once here, so every record a subclass reaches uses the same
        // identifier for the backend's whole lifetime.
        deviceId = DeviceIdProvider.getUniqueIdentifier(context);
    }

    protected void goOnline() {
        database.goOnline();
    }

    protected void goOffline() {
        database.goOffline();
    }

    /**
     * Signs in anonymously before this device's records are read or written.
     */
    protected Task<AuthResult> signIn() {
        return FirebaseAuth.getInstance().signInAnonymously();
    }

    /**
     * Logs a failed write.
     */
    public static class CompletionCallback implements DatabaseReference.CompletionListener {
        @Override
        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
            // A null error means the write succeeded, so only failures are passed on.
            if (databaseError != null) {
                Logger.e(TAG, "write to " + databaseReference + " failed: " + databaseError);
            }
        }
    }
}
