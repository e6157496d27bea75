/*
 * Drives AboutActivity through its screens and back out again. It covers the version text, the
 * open-source library list, one library's licence text and the privacy policy. The helpers read
 * views from the activity field set by the test. They idle the main looper after each click or
 * back press, so queued work has run before the next read.
 */
package com.jw.devassist.ui.screens.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity activity;

    private String text(int id) {
        // Idles first, so a read right after a navigation sees the updated text.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsVersionLibrariesNoticeAndPolicyAndGoesBack() {
        ActivityController<AboutActivity> controller =
                Robolectric.buildActivity(AboutActivity.class,
                        AboutActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        activity = controller.get();
        assertEquals("Version 1.2.2", text(R.id.versionTextView));

        click(R.id.buttonOpenedDependencyList);
        ListView list = activity.findViewById(R.id.licensesList);
        assertEquals(13, list.getAdapter().getCount());
        // Makes the shadow ListView create its child views, so getChildAt returns rows without a
        // real layout pass.
        shadowOf(list).populateItems();
        assertEquals("Project Lombok", ((TextView) list.getChildAt(4).findViewById(R.id.library_name)).getText().toString());

        // Clicking item 4 opens its licence text, and the toolbar title becomes the library's
        // name.
        list.performItemClick(list.getChildAt(4), 4, 4);
        assertTrue(text(R.id.contentTextView).startsWith("The MIT License"));
        assertEquals("Project Lombok", title());

        // Back steps out one screen at a time: from the licence to the library list, then to the
        // main screen with its version text.
        back();
        assertEquals("Open source licenses", title());
        back();
        assertEquals("Version 1.2.2", text(R.id.versionTextView));

        click(R.id.buttonPrivacyPolicy);
        assertTrue(text(R.id.contentTextView).startsWith("Privacy Policy"));
        back();
        assertEquals("About", title());
        // Back on the main screen, reached here after the policy, finishes the activity rather
        // than showing another screen.
        back();
        assertTrue(activity.isFinishing());
    }
}
