/*
 * Asks the user whether to reopen the assistant chooser after returning from the system settings
 * without this app selected. On attach it takes its Callback from the target fragment, falls back
 * to the activity, and fails at once if neither one implements it. Repeat dismisses the dialog and
 * then calls onRepeatRequested. The Cancel button and cancelling the dialog both dismiss it
 * through one path that logs a cancel event.
 */
package app.assist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.analytics.Analytics;
import events.ActionKey;
import events.EventType;
import events.IntroScreenKey;

public class AssistNotSetDialogFragment extends DialogFragment {
    public interface Callback {
        void onRepeatRequested();
    }

    private Callback callback;

    public static AssistNotSetDialogFragment newInstance() {
        AssistNotSetDialogFragment fragment = new AssistNotSetDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The target fragment is checked before the activity. Without either one there would be no
        // receiver for Repeat, so attaching throws IllegalArgumentException.
        if (getTargetFragment() instanceof Callback) {
            callback = (Callback) getTargetFragment();
        } else if (getActivity() instanceof Callback) {
            callback = (Callback) getActivity();
        } else {
            throw new IllegalArgumentException("Please implement a callback of AssistServiceNotSetDialogFragment in calling fragment or activity.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(true) is called as the dialog is created, before onCreateDialog builds the
        // AlertDialog.
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Please note");
        builder.setMessage("You recently visited the system settings, where you could change the default assist app.\n\n" +
                "However, you didn't choose the Developer Assistant. Would you like to repeat?");
        builder.setPositiveButton("Repeat", this::onRepeatDialogClick);
        builder.setNegativeButton("Cancel", this::onCancelDialogClick);
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callback when onDetach runs drops the reference to the host.
        callback = null;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Logs a view event on every resume, so the dialog counts again when it comes back after a
        // pause.
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_assist_notSetDialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Cancelling, for example with back, logs and dismisses the same way the Cancel button
        // does.
        super.onCancel(dialog);
        onCancelSelected();
    }

    private void onRepeatDialogClick(DialogInterface dialog, int which) {
        onRepeatSelected();
    }

    private void onCancelDialogClick(DialogInterface dialog, int which) {
        onCancelSelected();
    }

    protected void onCancelSelected() {
        Analytics.logItemEvent(EventType.select, ActionKey.main_assist_notSetDialog_cancel);
        dismiss();
    }


    /**
     * Dismisses first, then calls the callback read into a local. The null check covers a dialog
     * that has already detached, since onDetach cleared the field.
     */
    protected void onRepeatSelected() {
        Analytics.logItemEvent(EventType.select, ActionKey.main_assist_notSetDialog_repeat);
        dismiss();
        Callback aCallback = callback;
        if (aCallback != null) {
            aCallback.onRepeatRequested();
        }
    }
}
