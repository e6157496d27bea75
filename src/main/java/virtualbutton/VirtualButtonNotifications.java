/*
 * Builds the notification channel and the ongoing notification for the virtual button's foreground
 * service. Both use CHANNEL_ID, so the channel must be registered with the NotificationManager
 * before the notification is posted.
 */
package virtualbutton;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.jw.devassist.R;

/**
 * The channel and the ongoing notification of the virtual button's foreground service.
 */
public final class VirtualButtonNotifications {

    /**
     * Ties the notification to the channel createChannel makes.
     */
    public static final String CHANNEL_ID = "virtual_button";

    public static NotificationChannel createChannel(Context context) {
        // IMPORTANCE_LOW shows the notification without a sound.
        return new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.virtual_button_channel_name), NotificationManager.IMPORTANCE_LOW);
    }

    public static Notification createForegroundNotification(Context context) {
        // setOngoing stops the user from swiping the notification away while the service runs.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_virtual_button)
                .setContentTitle(context.getString(R.string.virtual_button_notification_title))
                .setContentText(context.getString(R.string.virtual_button_notification_text))
                .setOngoing(true)
                .build();
    }

    private VirtualButtonNotifications() {
    }
}
