// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database, not
// served by Maven Central). No server is reached: values live in this process and, while
// persistence is enabled, in a file of the app's own storage too, which a new process reads back
// when it first uses the database, as the real client's disk cache is. A read returns what was
// written at that path, or null.
package com.google.firebase.database;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Map<String, Object> values = new HashMap<>();

    private boolean persistenceEnabled;

    /** The file that holds the values while persistence is enabled; null until first used. */
    private File store;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null)
            instance = new FirebaseDatabase();
        return instance;
    }

    public void setPersistenceEnabled(boolean enabled) {
        // Firebase throws DatabaseException once the instance has been used; here a later call
        // only changes whether the next getReference loads the file.
        persistenceEnabled = enabled;
    }

    public void goOnline() {
    }

    public void goOffline() {
    }

    public DatabaseReference getReference(String path) {
        synchronized (values) {
            if (persistenceEnabled && store == null)
                load();
        }
        // Firebase rejects paths containing '.', '#', '$', '[' or ']' with a DatabaseException;
        // here any string is kept as given.
        return new DatabaseReference(this, path);
    }

    @SuppressWarnings("unchecked")
    private void load() {
        store = new File(application().getFilesDir(), "firebase-database");
        if (!store.exists())
            return;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(store))) {
            values.putAll((Map<String, Object>) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            // An unreadable file is an empty cache, as a cleared one is.
        }
    }

    /** Writes the values to the app's storage while persistence is enabled; called with them locked. */
    void save() throws IOException {
        if (store == null)
            return;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(store))) {
            out.writeObject(new HashMap<>(values));
        }
    }

    /** The real client takes the context from FirebaseApp; here it is this process's application. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("no application to keep the database in: " + e);
        }
    }
}
