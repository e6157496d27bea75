package com.jw.devassist.ui.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.AppComponent;

/** J3: after the intro, the main screen pages between its tabs, and the licence intent opens on the licence page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ViewPager pager(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.main_pager);
    }

    @Test
    public void pagesBetweenTabs() {
        AppComponent.get().getAppStateRepo().markIntroDone();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ViewPager pager = pager(activity);
        TabLayout tabs = activity.findViewById(R.id.main_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.statusBar));

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager(activity).getCurrentItem());

        Intent license = MainActivity.createLicenseIntent(RuntimeEnvironment.getApplication());
        MainActivity onLicense = Robolectric.buildActivity(MainActivity.class, license).setup().get();
        assertEquals(1, pager(onLicense).getCurrentItem());
    }
}
