/*
 * Receives state changes from the controller and requests to show the not-set dialog.
 */
package app.assist;

public interface AssistStateListener {
    void onStateChanged(AssistState state);
    void onNotSetDialogRequested();
}
