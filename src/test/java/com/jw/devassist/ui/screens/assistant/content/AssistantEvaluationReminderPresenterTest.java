/*
 * Opens an assistant session over a test screen while the stored licence is Evaluation with five
 * days left. The evaluation intro must show on the first showing and the trial reminder on the
 * second, each only once. showAgain hides the session, lets queued work run, shows it again and
 * hands it the same screen. The pager is INVISIBLE while the reminder covers it.
 */
package com.jw.devassist.ui.screens.assistant.content;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.voice.VoiceInteractionSession;
import android.view.View;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.license2.LicenseStatus;
import app.license2.LicenseType;
import app.prefs.LicensePrefs;
import host.Sessions;

@RunWith(RobolectricTestRunner.class)
public class AssistantEvaluationReminderPresenterTest {

    @Test
    public void theIntroShowsOnceThenTheReminderOnceWhenFewTrialDaysRemain() {
        // The store was asked just now: five days of the trial remain.
        LicensePrefs licence = new LicensePrefs(RuntimeEnvironment.getApplication());
        // 86,400,000 ms is one day, so the expiry lies five days from now, matching the 5 passed
        // after it.
        licence.saveStatus(new LicenseStatus(LicenseType.Evaluation, new Date(System.currentTimeMillis() + 5 * 86_400_000L), 5, false));
        // A refresh time of the current elapsed time marks the stored status as just fetched.
        licence.setLastRefreshTime(SystemClock.elapsedRealtime());
        Activity screen = Sessions.screen(Sessions.NOTES);
        VoiceInteractionSession session = Sessions.open(screen, Sessions.NOTES);
        // Dismisses the intro on this first showing.
        Sessions.click(session, "Start!");

        showAgain(session, screen);
        // The second showing covers the pager with the reminder until "Continue evaluation" is
        // clicked.
        assertEquals(View.INVISIBLE, pagerVisibility(session));
        Sessions.click(session, "Continue evaluation");
        assertEquals(View.VISIBLE, pagerVisibility(session));

        showAgain(session, screen);
        // The third showing goes straight to the pager: the reminder is not repeated.
        assertEquals(View.VISIBLE, pagerVisibility(session));
    }

    private static void showAgain(VoiceInteractionSession session, Activity screen) {
        session.hide();
        Sessions.idle();
        session.show(new Bundle(), 0);
        Sessions.hand(session, screen, Sessions.NOTES);
    }

    private static int pagerVisibility(VoiceInteractionSession session) {
        return Sessions.panel(session).findViewById(R.id.pager).getVisibility();
    }
}
