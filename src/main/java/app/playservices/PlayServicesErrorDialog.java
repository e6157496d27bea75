package app.playservices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import availability.PlayServicesAvailability;

/**
 * Dialog fragment to show detailed error message in case Google Play services is not available.
 */
public class PlayServicesErrorDialog extends androidx.fragment.app.d_2 {

  /**
   * Callback for dialog cancel/accept events.
   */
  public interface ErrorDialogListener {
    void onErrorDialogCancel();

    void onErrorDialogConfirm();
  }

  private PlayServicesAvailability availability;
  private int errorCode;
  private boolean hasError;
  private boolean userResolvable;
  private ErrorDialogListener listener;

  public static PlayServicesErrorDialog newInstance() {
    final PlayServicesErrorDialog instance = new PlayServicesErrorDialog();
    Bundle arguments = new Bundle();
    // An empty arguments bundle; the dialog computes its state on attach, not from arguments.
    instance.R1(arguments);
    return instance;
  }

  @Override
  public void B0(Context context) {
    super.B0(context);
    // Availability is checked again on attach, so the dialog shows the state current at that
    // moment.
    availability = PlayServicesAvailability.getInstance();
    errorCode = availability.checkAvailability(context);
    hasError = errorCode != 0;
    userResolvable = availability.isUserResolvable(errorCode);
    // The target fragment takes priority over the hosting activity as the listener.
    if (g0() instanceof ErrorDialogListener) {
      listener = (ErrorDialogListener) g0();
    } else if (y() instanceof ErrorDialogListener) {
      listener = (ErrorDialogListener) y();
    } else {
      // A host that implements neither fails fast on attach instead of silently dropping
      // callbacks.
      throw new IllegalArgumentException(
        "Please implement a callback of PlayServicesErrorDialogFragment " + "in calling fragment or activity.");
    }
  }

  protected Dialog buildPlayServicesDialog(DialogInterface.OnCancelListener listener) {
    // Returns null when there is no error or it is not user-resolvable; the caller then builds a
    // fallback dialog.
    if (hasError) {
      if (userResolvable) {
        // Request code passed to the resolution dialog; a result handler must match this value.
        final int RQ_REQUEST = 34463;
        return availability.getErrorDialog(G1(), errorCode, RQ_REQUEST, listener);
      }
    }
    return null;
  }

  @Override
  public void E0(Bundle savedInstanceState) {
    super.E0(savedInstanceState);
    v2(true);
  }

  protected void notifyCancelled() {
    // The dialog is dismissed before the listener runs, so the listener may show new UI.
    m2();
    if (listener != null) {
      listener.onErrorDialogCancel();
    }
  }

  protected void notifyOk() {
    m2();
    if (listener != null) {
      listener.onErrorDialogConfirm();
    }
  }

  @Override
  public void M0() {
    super.M0();
    // State is cleared on detach so a reattach recomputes it and no stale host is called.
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
  public Dialog q2(Bundle savedInstanceState) {
    // The resolution dialog is preferred when one exists; otherwise a plain informational alert is
    // shown.
    Dialog googleDialog = buildPlayServicesDialog(dialog1 -> onDialogCancelled(dialog1));
    if (googleDialog != null) {
      return googleDialog;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(y());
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
