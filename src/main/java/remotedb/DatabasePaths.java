/*
 * Builds the database references for the records the app uses, so the path strings are kept in one
 * place.
 */
package remotedb;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Where the records this app reads and writes are kept in the database.
 */
public final class DatabasePaths {

    private DatabasePaths() {
    }

    /** The difference between the server's clock and this device's, in milliseconds. */
    public static DatabaseReference serverTimeOffset(FirebaseDatabase database) {
        // .info is a special location that the Realtime Database client fills in itself, not data
        // stored by the app.
        return database.getReference(".info/serverTimeOffset");
    }

    /** When the app was first installed on the device, in server milliseconds. */
    public static DatabaseReference installTime(FirebaseDatabase database, String deviceId) {
        // deviceId is used as a path segment under devices, so each device has its own installTime
        // entry.
        return database.getReference("devices").child(deviceId).child("installTime");
    }
}
