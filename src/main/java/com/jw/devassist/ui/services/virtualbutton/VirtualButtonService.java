/*
 * Keeps the virtual button on screen as a floating overlay while a foreground service runs. The
 * static helpers start and stop the service with the same explicit intent, and they return false
 * instead of throwing. onCreate registers the notification channel, moves the service to the
 * foreground, reads the button settings and shows a VirtualButtonView through a
 * WindowPresenterHost. onDestroy hides that view through the same host.
 */
package com.jw.devassist.ui.services.virtualbutton;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.jw.base.utils.log.Logger;

import app.di.AppComponent;

import overlay.WindowPresenterHost;

import app.navigation.VirtualButtonSettings;

import virtualbutton.VirtualButtonNotifications;
import virtualbutton.VirtualButtonView;

public class VirtualButtonService extends Service
{
    private static final String TAG = VirtualButtonService.class.getSimpleName();

    /**
     * Both are set in onCreate and used again by onDestroy to remove the overlay.
     */
    WindowPresenterHost overlayManager;
    VirtualButtonView overlayView;

    //region Static Helpers
    public static Intent getStartIntent(Context context)
    {
        return new Intent(context, VirtualButtonService.class);
    }

    public static boolean startVirtualButtonService(Context context)
    {
        try
        {
            // ContextCompat uses startForegroundService on API 26 and above and startService
            // below; any exception is logged and reported as false.
            ContextCompat.startForegroundService(context, getStartIntent(context));

            return true;
        }
        catch (Exception e)
        {
            Logger.e(TAG, "Failed to start the foreground service", e);
        }

        return false;
    }

    public static boolean stopVirtualButtonService(Context context)
    {
        boolean success = false;

        try
        {
            // Stopping the service leads to onDestroy, which removes the overlay.
            context.stopService(getStartIntent(context));
            success = true;
        }
        catch (Exception e)
        {
            Logger.e(TAG, "Failed to stop the service", e);
        }

        return success;
    }
    //endregion

    //region Setup
    public void createNotificationChannel()
    {
        // Notification channels only exist on API 26 and above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            return;
        }

        NotificationManagerCompat.from(this).createNotificationChannel(VirtualButtonNotifications.createChannel(this));
    }

    public void showForegroundNotification()
    {
        startForeground(356, VirtualButtonNotifications.createForegroundNotification(this));
    }
    //endregion

    //region Overrides
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate()
    {
        super.onCreate();

        // The channel is created before the notification is posted to it. Both come first because
        // the system expects startForeground soon after startForegroundService.
        createNotificationChannel();

        showForegroundNotification();

        // We only show the virtual button if it is enabled
        VirtualButtonSettings settings = AppComponent.get().getVirtualButtonSettings();
        if (!settings.enabled())
        {
            stopSelf();
        }

        WindowManager.LayoutParams layoutParams = VirtualButtonView.createLayoutParams(getResources(), settings.buttonAnchor());
        overlayManager = new WindowPresenterHost(this, layoutParams, AppComponent.get());
        overlayView = new VirtualButtonView(this, overlayManager, layoutParams);
        overlayManager.show(overlayView);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        overlayManager.hide(overlayView);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // START_STICKY asks the system to recreate the service if it is killed; the intent, which
        // may then be null, is not read.
        return Service.START_STICKY;
    }
    //endregion
}
