/*
 * Builds Material Snackbars in three styles, plain, warning and error, which differ only in their
 * background color resource and share one text color. Each public factory goes through
 * makeSnackbar, which applies the background, and then sets the text color on the Snackbar it
 * returns.
 */
package ui.presenter;

import android.view.View;
import com.jw.devassist.R;

import com.google.android.material.snackbar.Snackbar;

public abstract class SnackbarHelper {

    protected static Snackbar makeSnackbar(View view, String text, int duration, int backgroundResource) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        View snackbarView = snackbar.getView();
        // The color resource replaces the snackbar view's existing background.
        snackbarView.setBackgroundResource(backgroundResource);
        return snackbar;
    }

    public static Snackbar make(View view, String text, int duration) {
        // setTextColor takes a color value, not a resource id, so the id is first resolved through
        // the view's Context.
        return makeSnackbar(view, text, duration, R.color.snackbar_background).setTextColor(view.getContext().getColor(R.color.snackbar_text));
    }

    public static Snackbar makeWarning(View view, String text, int duration) {
        return makeSnackbar(view, text, duration, R.color.snackbar_warning_background).setTextColor(view.getContext().getColor(R.color.snackbar_text));
    }

    public static Snackbar makeError(View view, String text, int duration) {
        return makeSnackbar(view, text, duration, R.color.snackbar_error_background).setTextColor(view.getContext().getColor(R.color.snackbar_text));
    }
}
