// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database, not
// served by Maven Central). No server is reached: values live in this process, and a read returns
// what was written at that path, or null.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> values = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public void setPersistenceEnabled(boolean enabled) {
    }

    public void goOnline() {
    }

    public void goOffline() {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
