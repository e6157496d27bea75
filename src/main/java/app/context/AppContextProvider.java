/*
 * Wraps contexts in the app theme so views shown outside activities inflate with the app's styles.
 */
package app.context;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.jw.devassist.R;

/**
 * Contexts for views that the app shows outside its activities, such as the assistant panel.
 */
public final class AppContextProvider {

    /**
     * The given context under the app's theme, so the app's styled widgets inflate in it.
     */
    public static Context wrap(Context context) {
        // A new wrapper is made on each call; nothing is cached.
        return new ContextThemeWrapper(context, R.style.AppTheme);
    }

    private AppContextProvider() {
    }
}
