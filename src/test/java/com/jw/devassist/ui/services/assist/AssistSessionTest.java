/*
 * Opens a session over the Notes screen and follows its window. The window shows with the pages
 * hidden until "Start!" is clicked, and the app label then names the screen's app. Hiding the
 * session closes the window and removes the label view. A new show followed by a new structure
 * brings both back.
 */
package com.jw.devassist.ui.services.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;
import android.view.View;
import android.widget.TextView;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Sessions;

@RunWith(RobolectricTestRunner.class)
public class AssistSessionTest {

    @Test
    public void theHandedScreenBecomesThePanelsWindowUntilHiddenAndComesBackWithTheNextShow() {
        Activity screen = Sessions.screen(Sessions.NOTES);
        VoiceInteractionSession session = Sessions.open(screen, Sessions.NOTES);
        View panel = Sessions.panel(session);
        // Sessions.open has already shown the session and handed it the structure, so the window
        // is up.
        assertTrue(shadowOf(session).isWindowShowing());
        // A first session begins the evaluation; starting it uncovers the pages.
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.pager).getVisibility());
        Sessions.click(session, "Start!");
        assertEquals(View.VISIBLE, panel.findViewById(R.id.pager).getVisibility());
        assertEquals("Notes", label(panel));

        session.hide();
        Sessions.idle();
        assertFalse(shadowOf(session).isWindowShowing());
        // After hide, the panel no longer holds the app label view, so findViewById returns null.
        assertEquals(null, panel.findViewById(R.id.app_label));

        session.show(new Bundle(), 0);
        // Each show is followed by a fresh structure, as the platform hands one after every show,
        // and the label is read from it again.
        Sessions.hand(session, screen, Sessions.NOTES);
        assertTrue(shadowOf(session).isWindowShowing());
        assertEquals("Notes", label(panel));
    }

    private static String label(View panel) {
        return ((TextView) panel.findViewById(R.id.app_label)).getText().toString();
    }
}
