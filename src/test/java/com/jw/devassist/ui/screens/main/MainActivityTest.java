/*
 * Three tests on MainActivity, each of which first marks the intro done so that no redirect
 * happens. One switches tabs and checks that the pager follows. One registers a system voice-input
 * settings screen and walks the assist page through its steps as the secure "assistant" setting
 * changes. One offers a permanent licence through host.Start, opens the licence intent and buys,
 * and expects the licence to stay at Evaluation. Pager reads go through pager(), which first
 * drains the main looper.
 */
package com.jw.devassist.ui.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.tabs.TabLayout;
import com.jw.devassist.R;
import com.jw.devassist.ui.views.StatusBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

import app.di.AppComponent;
import app.license2.LicenseType;
import host.Start;

/**
 * After the intro, the main screen pages between its tabs. Its assist page follows the
 * device's assistant setting. The license intent opens the store's products; buying ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ViewPager pager(Activity activity) {
        // Idling first lets pages attached by setup or by a tab change exist before the pager is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.main_pager);
    }

    @Test
    public void pagesBetweenTabs() {
        AppComponent.get().getIntroRepo().markIntroDone();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the intro marked done, setup starts no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ViewPager pager = pager(activity);
        TabLayout tabs = activity.findViewById(R.id.main_tabs);
        // There are two tabs, and the pager starts on the first one.
        assertEquals(2, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.statusBar));

        tabs.getTabAt(1).select();
        // Selecting a tab moves the pager through posted work, so the looper is idled before the
        // check; the second check gets the same idle through pager().
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager(activity).getCurrentItem());
    }

    @Test
    public void assistPageWalksItsStatesOnTheAssistantSetting() {
        AppComponent.get().getIntroRepo().markIntroDone();
        Application app = RuntimeEnvironment.getApplication();
        // the system's screen for choosing the assist app
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.VoiceInput");
        // The activity together with a matching filter that carries CATEGORY_DEFAULT makes
        // ACTION_VOICE_INPUT_SETTINGS resolvable in the shadow package manager.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_VOICE_INPUT_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        pager(activity);

        // The settings button is not in the hierarchy until the status bar's action view has been
        // clicked.
        assertNull(activity.findViewById(R.id.openSettingsButton));
        ((StatusBarLayout) activity.findViewById(R.id.statusBar)).getActionView().performClick();
        activity.findViewById(R.id.openSettingsButton).performClick();
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // back without choosing this app: the dialog offers to repeat
        screen.pause().resume();
        // Resuming while the assistant is still unset shows the not-set dialog; its positive
        // button starts the settings intent again.
        AlertDialog notSet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notSet.isShowing());
        notSet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // chosen this time
        Settings.Secure.putString(app.getContentResolver(), "assistant",
                app.getPackageName() + "/com.jw.devassist.ui.services.assist.AssistService");
        // The secure "assistant" value names this package and AssistService in flattened
        // "package/class" form, and the resume reads it again.
        screen.pause().resume();
        pager(activity);
        // This resume raises no new dialog: the latest one is still the earlier dialog.
        assertSame(notSet, ShadowDialog.getLatestDialog());
        // With the assistant set, the step asks for a long press of Home and its toggle is hidden.
        assertEquals("Long press Home", ((TextView) activity.findViewById(R.id.step_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.toggle).getVisibility());

        // the summon help's switch turns the virtual button on, which the person may draw over apps with
        ShadowSettings.setCanDrawOverlays(true);
        // Overlay permission is granted before the alternatives switch is flipped, and flipping
        // the switch then starts VirtualButtonService.
        activity.findViewById(R.id.summonButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.alternativesSwitch).performClick();
        assertEquals("com.jw.devassist.ui.services.virtualbutton.VirtualButtonService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        ((StatusBarLayout) activity.findViewById(R.id.statusBar)).getBackButton().performClick();
        // Back from the summon help, the step names the virtual button and its toggle is checked.
        assertEquals("Tap the virtual button", ((TextView) activity.findViewById(R.id.step_title)).getText().toString());
        assertTrue(((CompoundButton) activity.findViewById(R.id.toggle)).isChecked());
    }

    @Test
    public void licencePageListsTheStoresProductsAndABuyEndsUnpaid() throws Exception {
        AppComponent.get().getIntroRepo().markIntroDone();
        // Makes the store offer one permanent-licence product; the finally block configures
        // BillingClient with empty lists, so later tests see no products.
        Start.offerPermanentLicence();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    MainActivity.createLicenseIntent(RuntimeEnvironment.getApplication())).setup().get();
            // The licence intent opens the second page.
            assertEquals(1, pager(activity).getCurrentItem());
            ListView list = activity.findViewById(R.id.license_products_list);
            assertEquals(1, list.getAdapter().getCount());
            View row = list.getChildAt(0);
            assertEquals("Permanent licence", ((TextView) row.findViewById(R.id.info_value)).getText().toString());
            // The row's name and price come from the configured product.
            assertEquals("9.99 EUR", ((TextView) row.findViewById(R.id.info_detail)).getText().toString());

            // After the buy click is idled through, the product list is still shown and the
            // licence type is still Evaluation, since the purchase ends unpaid.
            row.findViewById(R.id.info_action_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(activity.findViewById(R.id.license_products_list));
            assertEquals(LicenseType.Evaluation, AppComponent.get().getSyncService().getLicense().getLicenseType());

            ((StatusBarLayout) activity.findViewById(R.id.status_bar)).getBackButton().performClick();
            // Back replaces the product list with the expired view and its restore button.
            assertNull(activity.findViewById(R.id.license_products_list));
            assertNotNull(activity.findViewById(R.id.license_expired_restore_button));
        } finally {
            BillingClient.configure(Collections.emptyList(), Collections.emptyList());
        }
    }
}
