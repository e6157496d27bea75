/*
 * Checks the locked pages under an expired licence. The App page opens, the other pages show an
 * unlock button, and unlocking one page locks the page left behind until the reload period has
 * passed. page finds a pager page by title through AssistantPagerAdapter and returns its view, so
 * it works only for pages the pager has built. unlockButton is that page's progress button, which
 * is null once the page is unlocked.
 */
package com.jw.devassist.ui.screens.assistant.pages.locked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.service.voice.VoiceInteractionSession;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.license2.LicenseStatus;
import app.license2.LicenseType;
import app.prefs.LicensePrefs;
import host.Sessions;
import pager.AssistantPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class LockedPagePresenterTest {

    @Test
    public void anExpiredLicenceOpensOnePageAndTheReloadTimerGatesTheNextUnlock() {
        // The store was asked just now and found the trial over.
        LicensePrefs licence = new LicensePrefs(RuntimeEnvironment.getApplication());
        // An Expired status; with the refresh time set to now below, it counts as just fetched.
        licence.saveStatus(new LicenseStatus(LicenseType.Expired));
        licence.setLastRefreshTime(SystemClock.elapsedRealtime());
        Activity screen = Sessions.screen(Sessions.NOTES);
        VoiceInteractionSession session = Sessions.open(screen, Sessions.NOTES);

        // No evaluation intro; the first page opens, the others are locked. The host runs an
        // animation's frames at once, moving its clock: the locked pages' countdown of the first
        // unlock period has run out while the session idled.
        assertEquals("Notes", ((TextView) page(session, "App").findViewById(R.id.app_label)).getText().toString());
        // Makes Element the current page so its unlock button can be read.
        Sessions.page(session, "Element");
        View unlock = unlockButton(session, "Element");
        assertEquals("Element", ((TextView) unlock).getText().toString());
        assertTrue(unlock.isEnabled());

        // After the click the Element page holds its real content and no unlock button.
        unlock.performClick();
        assertNull(unlockButton(session, "Element"));
        assertNotNull(page(session, "Element").findViewById(R.id.attributes_recycler_view));
        // The page left behind is locked, and stays locked until the reload time has passed.
        assertFalse(unlockButton(session, "App").isEnabled());
        // A click on the disabled button does nothing: the button is still there afterwards.
        unlockButton(session, "App").performClick();
        assertNotNull(unlockButton(session, "App"));

        // Idling lets the reload countdown run out: the robot shows an unlock is possible and the
        // counter is hidden.
        Sessions.idle();
        View app = page(session, "App");
        assertEquals(View.VISIBLE, app.findViewById(R.id.assist_locked_unlockPossibleRobot).getVisibility());
        assertEquals(View.INVISIBLE, app.findViewById(R.id.assist_locked_unlockCounter).getVisibility());
        Sessions.page(session, "App");
        // Unlocking App gives back its content, and Element shows an unlock button again.
        unlockButton(session, "App").performClick();
        assertNotNull(page(session, "App").findViewById(R.id.app_label));
        assertNotNull(unlockButton(session, "Element"));
    }

    /** The view of the pager's page with the given title, made when it is current or beside it. */
    private static View page(VoiceInteractionSession session, String title) {
        ViewPager pager = Sessions.panel(session).findViewById(R.id.pager);
        AssistantPagerAdapter pages = (AssistantPagerAdapter) pager.getAdapter();
        // Compares with contentEquals because getPageTitle returns a CharSequence, not necessarily
        // a String.
        for (int i = 0; i < pages.getCount(); i++) {
            if (title.contentEquals(pages.getPageTitle(i)))
                return pages.getPage(i).getView();
        }
        // Fails the test when no page carries the title.
        throw new AssertionError("no page " + title);
    }

    private static View unlockButton(VoiceInteractionSession session, String title) {
        return page(session, title).findViewById(R.id.rbl_progress_button);
    }
}
