// Stand-in for a third-party notification helper: shows nothing and calls no server.
package ApkManager.Notification;

import android.content.Context;

public class NotificationHelper {

    public static void showNotification(Context context) {
    }
}
