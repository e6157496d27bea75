/*
 * Drives a whole assist session over a screen that this app itself shows, and checks the Strings
 * page against it. The overlay names the string resource behind the button, and tapping the button
 * lists that string's translations with the German one selected. Tapping the plain title instead
 * shows it as hard-coded text. Every step goes through host.Sessions in a fixed order: screen,
 * open, click "Start!", page, and only then panel lookups and taps.
 */
package com.jw.devassist.ui.screens.assistant.pages.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.service.voice.VoiceInteractionSession;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.Sessions;

/**
 * The host's one package with resources of its own is this app: the inspected screen is one it
 * shows, in German, whose button says appcompat's "Fertig" (Done), which the app's resources hold
 * in many locales.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de")
public class StringsPagePresenterTest {

    @Test
    public void aViewsStringResourceListsItsTranslationsWithTheCurrentOneHighlighted() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Passing this app's own package rather than NOTES makes Sessions.screen skip installing
        // Notes, so the button's string is looked up in this app's resources.
        Activity screen = Sessions.screen(app);
        VoiceInteractionSession session = Sessions.open(screen, app);
        // "Start!" begins the evaluation that uncovers the panel's pager; the page swipe below
        // needs the pages to be shown.
        Sessions.click(session, "Start!");
        Sessions.page(session, "Strings");
        View panel = Sessions.panel(session);

        // The overlay labels the node that carries a string with that string's name.
        StringBuilder labels = new StringBuilder();
        // The bitmap only gives the canvas a size; the drawText override records every label the
        // overlay paints, each followed by a semicolon, instead of rendering it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(640, 940, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.append(text).append(';');
            }
        };
        ((ViewGroup) panel.findViewById(R.id.bottom_panel)).getChildAt(0).draw(canvas);
        // Exactly one label is expected, because the title "Inbox" is set as plain text and has no
        // resource to be named by.
        assertEquals("abc_action_mode_done;", labels.toString());

        // The tap lands on the panel over the button's centre, which picks that node; its
        // translations then load off the main thread.
        Sessions.tap(session, screen, android.R.id.button1);
        RecyclerView list = panel.findViewById(R.id.translationsListView);
        // The translations load on an io thread.
        for (int i = 0; i < 100 && list.getVisibility() != View.VISIBLE; i++) {
            // Each round sleeps in real time for the io thread, then Sessions.idle runs the main
            // looper so the posted result reaches the list; after 100 rounds the asserts run
            // anyway.
            Thread.sleep(100);
            Sessions.idle();
        }
        assertEquals("abc_action_mode_done", text(panel, R.id.resource_label_text_view));
        TranslationsListAdapter adapter = (TranslationsListAdapter) list.getAdapter();
        // The header count must equal the adapter's item count, so the summary text and the list
        // agree.
        assertEquals(adapter.getItemCount() + " translations", text(panel, R.id.property_text_value));
        // Row 0 holds the default-locale value, which the adapter labels "Default".
        assertEquals("Default Done", row(list, 0));
        // getSelectedIndex must point at the row of the "de" locale that @Config makes current.
        assertEquals("de Fertig", row(list, adapter.getSelectedIndex()));
        assertTrue(adapter.getItemCount() > 2);

        // Text that no string resource holds.
        Sessions.tap(session, screen, android.R.id.title);
        // For text without a resource, the hard-coded header shows with the raw text and the
        // translations list is hidden.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.resource_hardcoded_header_view).getVisibility());
        assertEquals("Inbox", text(panel, R.id.not_translated_text_view));
        assertEquals(View.GONE, list.getVisibility());
    }

    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private static String row(RecyclerView list, int position) {
        TranslationsListAdapter adapter = (TranslationsListAdapter) list.getAdapter();
        // Binding a fresh holder reads any position whether or not the RecyclerView has laid that
        // row out; view type 0 is passed.
        TranslationsListAdapter.TranslationViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.localeTextView.getText() + " " + holder.translationTextView.getText();
    }
}
