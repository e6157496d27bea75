/*
 * Gets the app's component and checks two services it hands out. The licence manager must report
 * Evaluation after a refresh, and the overlay repository must report every assistant page as
 * unlocked.
 */
package com.jw.devassist.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jw.devassist.domain.assistant.pages.AssistantPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di.AppComponent;
import app.license2.LicenseManager;
import app.license2.LicenseType;

@RunWith(RobolectricTestRunner.class)
public class DevAssistApplicationTest {

    @Test
    public void startHandsOutServicesThatWork() {
        AppComponent app = AppComponent.get();

        LicenseManager licence = app.getSyncService();
        licence.refreshLicense();
        // Runs whatever the refresh queued on the main looper before the licence is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LicenseType.Evaluation, licence.getLicense().getLicenseType());

        // Compares against the count of Page values, so adding a page needs no change here.
        assertEquals(AssistantPages.Page.values().length, app.getOverlayRepo().getUnlockedPages().size());
    }
}
