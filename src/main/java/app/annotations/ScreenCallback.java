/*
 * Callback with one handler for an EventData and one for a database a_2 value.
 */
package app.annotations;

public interface ScreenCallback {
  void onEvent(EventData e);
  void onDatabaseEvent(com.google.firebase.database.a_2 e);
}
