package app.playservices;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Utility class to check for availability of play services and if not, display a dialog fragment giving details on the error and means to resolve it.
 */
public class PlayServicesChecker {
  private AppCompatActivity activity;

  public PlayServicesChecker(AppCompatActivity activity) {
    this.activity = activity;
  }

  /** checks availability of play services. */
  public boolean isAvailable() {
    // SUCCESS from isGooglePlayServicesAvailable means available; any other code means unavailable.
    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
    int result = googleAPI.isGooglePlayServicesAvailable(activity);
    return (result == ConnectionResult.SUCCESS);
  }

  /** Displays an error dialog fragment giving details in case the availability check fails. */
  public void showErrorDialog() {
    // Shows the dialog only when the check fails, so calling it when services are present does
    // nothing.
    if (!isAvailable()) {
      PlayServicesErrorDialog.newInstance()
        .show(activity.getSupportFragmentManager(), "PlayServicesErrorDialogFragment");
    }
  }
}
