/*
 * Controls the virtual-button service, starting it as a foreground service and stopping it. It is
 * addressed by class name inside the app's own package. A fragment registered as host makes starts
 * come from its activity while it is attached.
 */
package app.cache;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.navigation.Controller;

/**
 * Starts and stops the service that keeps the virtual button on screen.
 */
public class Cache implements Controller {

    /**
     * Resolved against the context's package by setClassName, so it must name a service of this
     * app.
     */
    private static final String SERVICE = "com.jw.devassist.ui.services.virtualbutton.VirtualButtonService";

    private final Context context;
    /**
     * Held only between register and unregister.
     */
    private Fragment host;

    public Cache(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        // From an attached setup screen the service starts in the foreground activity's context.
        Context starter = host != null && host.getActivity() != null ? host.getActivity() : context;
        // ContextCompat picks the foreground-service start where the platform requires it, so the
        // service must enter the foreground promptly once started.
        ContextCompat.startForegroundService(starter, new Intent().setClassName(context, SERVICE));
    }

    public void register(Fragment fragment) {
        host = fragment;
    }

    public void unregister() {
        host = null;
    }

    @Override
    public void stop() {
        // Stopping always uses the stored context, whichever context started the service.
        context.stopService(new Intent().setClassName(context, SERVICE));
    }
}
