/*
 * Robolectric tests that open an assistant session over a screen, click through its pages and
 * menus, and then check the panel's views, the stored settings and any activity started. The first
 * test drags the opacity slider, checks that the new value reaches the store and the panel
 * backdrop, and then switches show rules to see which tapped views can still be selected. The
 * second builds an OrientedSpinner from XML attributes, gives it an empty adapter, and checks that
 * the spinner follows that adapter's later change. The third opens a session without screen data
 * and follows the page's button to the system assist settings.
 */
package com.jw.devassist.ui.screens.assistant.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.voice.VoiceInteractionSession;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.orientation.OrientedSpinner;
import com.rey.material.widget.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.prefs.OverlaySettingsStore;
import host.Sessions;

@RunWith(RobolectricTestRunner.class)
public class AssistantSettingsPresenterTest {

    @Test
    public void theOpacitySliderReachesTheStoreAndBackdropAndTheShowRuleTheWindowsViews() {
        OverlaySettingsStore store = new OverlaySettingsStore(RuntimeEnvironment.getApplication());
        store.setOverlayOpacity(0.25f);
        Activity screen = Sessions.screen(Sessions.NOTES);
        // The button is marked selected before the session opens, so the selected-only rule at the
        // end still has a view to keep.
        screen.findViewById(android.R.id.button1).setSelected(true);
        VoiceInteractionSession session = Sessions.open(screen, Sessions.NOTES);
        Sessions.click(session, "Start!");
        Sessions.page(session, "Element");
        Sessions.click(session, "menu_button");
        View panel = Sessions.panel(session);

        // The slider shows the stored opacity; the person drags its thumb to the middle.
        Slider slider = panel.findViewById(R.id.overlay_opacity_slider);
        assertEquals(0.25f, slider.getPosition(), 0.01f);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Each event has the same time and the same point, the slider's centre, so the drag
            // ends at half its width and the position should be 0.5.
            MotionEvent event = MotionEvent.obtain(now, now, action, slider.getWidth() / 2f, slider.getHeight() / 2f, 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
        // Queued work runs before the store is read.
        Sessions.idle();
        assertEquals(0.5f, store.getOverlayOpacity(), 0.01f);
        ColorDrawable backdrop = (ColorDrawable) ((View) panel.findViewById(R.id.bottom_panel).getParent()).getBackground();
        // An opacity of 0.5 gives 0.5 × 255 = 127.5, held as the integer 127; the delta of 2
        // covers rounding either way.
        assertEquals(127, backdrop.getAlpha(), 2);

        // Showing clickable views only, the title is no longer there to select; the button is.
        Spinner showRules = panel.findViewById(R.id.show_rules_spinner);
        // Index 5 depends on the order of the spinner's entries; the next assertion confirms it is
        // "Clickable".
        showRules.setSelection(5);
        Sessions.idle();
        assertEquals("Clickable", showRules.getSelectedItem().toString());
        Sessions.tap(session, screen, android.R.id.title);
        // The value container stays hidden when the tapped view was not selected.
        assertEquals(View.GONE, panel.findViewById(R.id.ar_value_container_view).getVisibility());
        Sessions.tap(session, screen, android.R.id.button1);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ar_value_container_view).getVisibility());
        assertEquals("button1", ((TextView) panel.findViewById(R.id.element_label_text_view)).getText().toString());

        // Showing selected views only, the screen's selected button is still there to select.
        showRules.setSelection(8);
        Sessions.idle();
        Sessions.tap(session, screen, android.R.id.button1);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ar_value_container_view).getVisibility());
    }

    @Test
    public void aRuleSpinnerWithEntriesInItsAttributesIsBuiltAndFollowsALaterAdapter() {
        Application app = RuntimeEnvironment.getApplication();
        OrientedSpinner spinner = new OrientedSpinner(app, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.entries, "@android:array/phoneTypes").build());
        // More than one entry leaves a real choice, so the spinner is expected to be usable.
        assertTrue(spinner.getAdapter().getCount() > 1);

        // The entries' adapter hands the observer on; one choice leaves nothing to pick.
        ArrayAdapter<String> rules = new ArrayAdapter<>(app, android.R.layout.simple_spinner_item, new ArrayList<>());
        spinner.setAdapter(rules);
        // The item is added after setAdapter, so this checks that the spinner reacts to later
        // changes in the adapter; with a single entry it turns disabled.
        rules.add("Visible to user");
        assertFalse(spinner.isEnabled());
    }

    @Test
    public void withoutScreenDataTheNoDataPageLeadsToTheSystemAssistSettings() {
        // A null screen gives the session no screen data.
        VoiceInteractionSession session = Sessions.open(null, "none");
        // Summoned again over a screen that still gives no data, the page stays.
        Sessions.hand(session, null, "none");
        Sessions.click(session, "Open assist settings");

        // Opening the settings also closes the assistant window.
        assertFalse(shadowOf(session).isWindowShowing());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
