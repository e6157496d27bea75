/*
 * Checks the first-run flow from end to end. MainActivity redirects to IntroActivity while the
 * intro repo reports that the intro is needed, and the intro's buttons are then clicked in a fixed
 * order. The last click marks the intro done, finishes the intro and starts MainActivity again.
 * The activity field must be set before click is used.
 */
package com.jw.devassist.ui.screens.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jw.devassist.R;
import com.jw.devassist.ui.screens.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.di.AppComponent;

/** A first run shows the intro; the "no" answer leads back to the question, "yes" to privacy, and starting the app ends the intro. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private IntroActivity activity;

    private void click(int id) {
        // Idling before the lookup lets the previous click's posted screen change finish, so the
        // next button exists; the failure message names the missing id by its entry name.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("shown: " + activity.getResources().getResourceEntryName(id), activity.findViewById(id));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answersReachPrivacyAndStartingTheAppEndsTheIntro() {
        // MainActivity is set up while the intro is still needed, so the first activity it starts
        // must be the redirect.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent redirect = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), redirect.getComponent().getClassName());
        assertTrue(AppComponent.get().getIntroRepo().needsIntro());

        // The intro is built from the redirect intent itself, as the platform would deliver it.
        activity = Robolectric.buildActivity(IntroActivity.class, redirect).setup().get();
        click(R.id.no_button);
        click(R.id.answer_no_question_button);
        click(R.id.yes_button);
        click(R.id.privacy_button);
        click(R.id.start_app_button);

        // Only the final start click is expected to flip the repo, end the intro and start
        // MainActivity.
        assertFalse(AppComponent.get().getIntroRepo().needsIntro());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
