package app.playservices;

import androidx.appcompat.app.c_2;

import availability.PlayServicesAvailability;

/**
 * Utility class to check for availability of play services and if not, display a dialog fragment giving details on the error and means to resolve it.
 */
public class PlayServicesChecker {
  private c_2 activity;

  public PlayServicesChecker(c_2 activity) {
    this.activity = activity;
  }

  /** checks availability of play services. */
  public boolean isAvailable() {
    // Zero from checkAvailability means success; any other code means unavailable.
    PlayServicesAvailability googleAPI = PlayServicesAvailability.getInstance();
    int result = googleAPI.checkAvailability(activity);
    return (result == 0);
  }

  /** Displays an error dialog fragment giving details in case the availability check fails. */
  public void showErrorDialog() {
    // Shows the dialog only when the check fails, so calling it when services are present does
    // nothing.
    if (!isAvailable()) {
      PlayServicesErrorDialog.newInstance()
        .y2(activity.F(), "PlayServicesErrorDialogFragment");
    }
  }
}
