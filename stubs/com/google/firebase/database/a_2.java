package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's event type that database listeners receive (firebase-database
 * is not served). Nothing reads a member of it, so it has none.
 */
public class a_2 {
}
