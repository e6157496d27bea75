package app.cache;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.navigation.Controller;

/**
 * Starts and stops the service that keeps the virtual button on screen.
 */
public class Cache implements Controller {

    private static final String SERVICE = "com.jw.devassist.ui.services.virtualbutton.VirtualButtonService";

    private final Context context;

    public Cache(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        ContextCompat.startForegroundService(context, new Intent().setClassName(context, SERVICE));
    }

    @Override
    public void stop() {
        context.stopService(new Intent().setClassName(context, SERVICE));
    }
}
