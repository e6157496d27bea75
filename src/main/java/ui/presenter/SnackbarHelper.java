package ui.presenter;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public abstract class SnackbarHelper {

    protected static Snackbar makeSnackbar(View view, String text, int duration, int backgroundResource) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundResource(backgroundResource);
        return snackbar;
    }

    public static Snackbar make(View view, String text, int duration) {
        return makeSnackbar(view, text, duration, 2131100472).setTextColor(view.getContext().getColor(2131100611));
    }

    public static Snackbar makeWarning(View view, String text, int duration) {
        return makeSnackbar(view, text, duration, 2131100509).setTextColor(view.getContext().getColor(2131100611));
    }

    public static Snackbar makeError(View view, String text, int duration) {
        return makeSnackbar(view, text, duration, 2131100627).setTextColor(view.getContext().getColor(2131100611));
    }
}
