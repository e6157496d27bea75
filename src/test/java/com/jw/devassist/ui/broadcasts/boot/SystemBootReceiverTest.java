/*
 * Stores a last refresh time, sends the boot-completed broadcast to the app and checks that the
 * stored time is cleared.
 */
package com.jw.devassist.ui.broadcasts.boot;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.LicensePrefs;

@RunWith(RobolectricTestRunner.class)
public class SystemBootReceiverTest {

    @Test
    public void bootResetsTheLicenceTimer() {
        Context context = RuntimeEnvironment.getApplication();
        LicensePrefs prefs = new LicensePrefs(context);
        // Any value works; the check only needs one stored before the broadcast.
        prefs.setLastRefreshTime(5000L);

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcast delivery is queued on the main looper; idling it runs the receiver before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(prefs.getLastRefreshTime());
    }
}
