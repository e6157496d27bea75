// Stand-in for the Firebase Realtime Database's DatabaseException (firebase-database is not served):
// the unchecked error for data the database cannot take.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
