// Stand-in for the Firebase Realtime Database reference (see FirebaseDatabase).
package com.google.firebase.database;

import java.io.IOException;

public class DatabaseReference {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** ServerValue.TIMESTAMP is stored as the time of the write, as the server would. */
    public void setValue(Object value, CompletionListener listener) {
        DatabaseError error = null;
        synchronized (database.values) {
            // Only this key changes, whereas in Firebase reads of parent and child paths see the
            // write too.
            database.values.put(path, value == ServerValue.TIMESTAMP ? (Object) System.currentTimeMillis() : value);
            try {
                database.save();
            } catch (IOException e) {
                error = new DatabaseError(e.toString());
            }
        }
        if (listener != null)
            listener.onComplete(error, this);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (database.values) {
            value = database.values.get(path);
        }
        // Runs synchronously, whereas Firebase calls back later on the main thread.
        listener.onDataChange(new DataSnapshot(value));
    }

    @Override
    public String toString() {
        return "local:/" + path;
    }
}
