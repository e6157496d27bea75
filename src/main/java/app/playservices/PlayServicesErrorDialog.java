/*
 * Dialog fragment that reports Google Play services being unavailable and tells its host when the
 * user cancels or confirms. onAttach reads the availability result and finds the host listener.
 * onCreateDialog then shows the platform's resolution dialog when the error is user-resolvable, or
 * a plain alert with an Ok button otherwise. Cancel and Ok both dismiss the fragment before
 * calling the listener.
 */
package app.playservices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Dialog fragment to show detailed error message in case Google Play services is not available.
 */
public class PlayServicesErrorDialog extends androidx.fragment.app.DialogFragment {

  /**
   * Callback for dialog cancel/accept events.
   */
  public interface ErrorDialogListener {
    /**
     * Called after dismissal when the dialog is cancelled.
     */
    void onErrorDialogCancel();

    /**
     * Called after dismissal when Ok is pressed in the fallback alert.
     */
    void onErrorDialogConfirm();
  }

  private GoogleApiAvailability availability;
  private int errorCode;
  private boolean hasError;
  private boolean userResolvable;
  private ErrorDialogListener listener;

  public static PlayServicesErrorDialog newInstance() {
    final PlayServicesErrorDialog instance = new PlayServicesErrorDialog();
    Bundle arguments = new Bundle();
    instance.setArguments(arguments);
    return instance;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    availability = GoogleApiAvailability.getInstance();
    errorCode = availability.isGooglePlayServicesAvailable(context);
    hasError = errorCode != ConnectionResult.SUCCESS;
    userResolvable = availability.isUserResolvableError(errorCode);
    // The target fragment takes precedence over the activity; a host implementing neither makes
    // attaching fail with IllegalArgumentException.
    if (getTargetFragment() instanceof ErrorDialogListener) {
      listener = (ErrorDialogListener) getTargetFragment();
    } else if (getActivity() instanceof ErrorDialogListener) {
      listener = (ErrorDialogListener) getActivity();
    } else {
      throw new IllegalArgumentException(
        "Please implement a callback of PlayServicesErrorDialogFragment " + "in calling fragment or activity.");
    }
  }

  protected Dialog buildPlayServicesDialog(DialogInterface.OnCancelListener listener) {
    if (hasError) {
      if (userResolvable) {
        // Request code that the resolution dialog uses when it starts the fix activity for a
        // result.
        final int RQ_REQUEST = 34463;
        return availability.getErrorDialog(requireActivity(), errorCode, RQ_REQUEST, listener);
      }
    }
    // Null means no resolution dialog, and onCreateDialog falls back to its own alert.
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
  }

  protected void notifyCancelled() {
    // Dismissing first closes the fragment even if the listener then throws.
    dismiss();
    if (listener != null) {
      listener.onErrorDialogCancel();
    }
  }

  protected void notifyOk() {
    dismiss();
    if (listener != null) {
      listener.onErrorDialogConfirm();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Resetting on detach makes the next onAttach read availability and the listener anew.
    listener = null;
    availability = null;
    errorCode = 0;
    hasError = false;
    userResolvable = false;
  }


  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    notifyCancelled();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Cancelling the Google dialog calls notifyCancelled through this listener.
    Dialog googleDialog = buildPlayServicesDialog(dialog1 -> onDialogCancelled(dialog1));
    if (googleDialog != null) {
      return googleDialog;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle("Google Play Services not available");
    builder.setMessage("Developer Assistant uses features provided by Google Play Services which seem to be not available on this device." +
                        "\n\nGoogle Play Services are installed on all Android devices approved by Google.");
    builder.setNeutralButton("Ok", (dialog, which) -> onDialogOk(dialog, which));
    return builder.create();
  }

  private void onDialogOk(DialogInterface dialog, int which) {
    notifyOk();
  }

  private void onDialogCancelled(final DialogInterface dialog) {
    notifyCancelled();
  }
}
