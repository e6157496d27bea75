/*
 * Visibility policy tied to the draw-over-other-apps permission. isActive reflects
 * Settings.canDrawOverlays. Setting a listener opens the permission screen when the permission is
 * missing and a host fragment is attached. Re-attaching the fragment re-reports the state, which
 * picks up a grant made on that screen.
 */
package app.cache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import app.navigation.VisibilityListener;
import app.navigation.VisibilityPolicy;

/**
 * The virtual keys may be shown only while the app may draw over other apps. While a setup
 * screen is attached, turning the keys on without that permission opens the system screen that
 * grants it.
 */
public class CacheStore implements VisibilityPolicy {

    private final Context context;
    private VisibilityListener listener;
    private Fragment host;

    public CacheStore(Context context) {
        this.context = context;
    }

    @Override
    public boolean isActive() {
        // Read from the system on each call, never cached.
        return Settings.canDrawOverlays(context);
    }

    @Override
    public void setListener(VisibilityListener listener) {
        this.listener = listener;
        // Without an attached host, no screen is opened and the listener just hears the current
        // state.
        if (!isActive() && host != null) {
            // The package URI opens the permission page for this app rather than the list of all
            // apps.
            host.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())));
        }
        // Called right away, before the user can act on the screen, so this report is usually
        // false. The later attach carries the real outcome.
        listener.onChanged(isActive());
    }

    /**
     * Re-tells the listener the current state, which may have changed in the system screen.
     */
    public void attach(Fragment fragment) {
        // Returning from the system screen re-attaches the fragment, so this is where a granted
        // permission is first reported.
        host = fragment;
        if (listener != null) {
            listener.onChanged(isActive());
        }
    }

    public void detach() {
        host = null;
    }
}
