package info;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

import lombok.Builder;
import lombok.Value;

import resources.cache.ResourceId;

/**
 * What is known of the inspected screen's activity: its app, the top activity and the resource of
 * the activity's element (its layout). An empty instance stands for "nothing known".
 */
@Value
@Builder
public class ElementInfo {

    public interface Listener {
        void onResource(ElementInfo resource);
    }

    /**
     * Label, icon and version of the app that owns the activity.
     */
    @Value
    @Builder
    public static class AppInfo {
        String packageName;
        CharSequence label;
        Drawable icon;
        String versionName;
        Integer versionCode;
    }

    @Builder.Default
    AppInfo appInfo = AppInfo.builder().build();
    ComponentName topActivity;
    ResourceId elementResourceId;
}
