/*
 * Opens the assistant's App page over the Notes test screen and checks what it shows of the
 * inspected app: label, icon, version name and code, and top activity. It then checks that the
 * app-info button hides the panel and starts the system's details screen for the package. The
 * package manager is first given an activity that resolves that details intent.
 */
package com.jw.devassist.ui.screens.assistant.pages.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.service.voice.VoiceInteractionSession;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.devassist.R;
import com.jw.devassist.ui.properties.text.TextPropertyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Sessions;

@RunWith(RobolectricTestRunner.class)
public class AppPagePresenterTest {

    @Test
    public void showsTheInspectedAppsLabelIconVersionAndTopActivityAndOpensItsAppInfo() {
        // The device has an app-info screen for the package.
        Intent appInfo = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", Sessions.NOTES, null));
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.AppInfo";
        // Registers the settings activity for this exact intent, so the test package manager finds
        // a match when resolving it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(appInfo, settings);

        Activity screen = Sessions.screen(Sessions.NOTES);
        VoiceInteractionSession session = Sessions.open(screen, Sessions.NOTES);
        Sessions.click(session, "Start!");
        Sessions.page(session, "App");
        View page = Sessions.panel(session);
        assertEquals("Notes", text(page, R.id.app_label));
        assertNotNull(((ImageView) page.findViewById(R.id.app_icon)).getDrawable());
        assertEquals("2.5.1", text(page, R.id.version_name));
        // The version code is shown as its own digits, apart from the version name.
        assertEquals("251", text(page, R.id.version_code));
        // The top activity is read through TextPropertyView's property value, not a TextView's
        // text.
        assertEquals("InboxActivity", ((TextPropertyView) page.findViewById(R.id.top_activity_class)).getPropertyValue().toString());

        // App info hides the panel and opens the system's screen of the app.
        Sessions.click(session, "app_info_button");
        // False here confirms that the click hid the session window.
        assertEquals(false, shadowOf(session).isWindowShowing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(appInfo.getAction(), started.getAction());
        assertEquals(appInfo.getData(), started.getData());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
