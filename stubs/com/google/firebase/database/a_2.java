// Stand-in for the Realtime Database's event type that database listeners receive (firebase-database
// is not served). Nothing reads a member of it, so it has none.
package com.google.firebase.database;

public class a_2 {
}
