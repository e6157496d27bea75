package com.jw.devassist.ui.screens.assistant.pages.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.service.voice.VoiceInteractionSession;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import host.Sessions;

@RunWith(RobolectricTestRunner.class)
public class ElementPagePresenterTest {

    private static final String PATH = "android:id/button1 (1): id/button1";

    @Test
    public void showsTheTappedViewsPathAndFormattedAttributesAndStepsToTheParentAndBack() {
        Activity screen = Sessions.screen(Sessions.NOTES);
        VoiceInteractionSession session = Sessions.open(screen, Sessions.NOTES);
        Sessions.click(session, "Start!");
        Sessions.page(session, "Element");
        Sessions.tap(session, screen, android.R.id.button1);
        View panel = Sessions.panel(session);
        assertEquals(PATH, Sessions.texts(panel.findViewById(R.id.element_path_property_view)));

        // The runtime attributes open under their header, each value shown in its own form.
        Sessions.click(session, "header_expand_view");
        Map<String, String> button = rows(panel);
        assertEquals("android: id/button1", button.get("ID"));
        assertEquals("Buttonandroid.\u200bwidget", button.get("Accessibility class"));
        assertEquals("320dp", button.get("Width"));
        assertEquals("14sp", button.get("Text size"));
        assertEquals("#DE000000", button.get("Text color"));
        assertEquals("visibleenabledfocusableclickable", button.get("Accessibility flags"));
        assertEquals("1", button.get("Alpha"));
        // The button's own elevation, and the sum with its raised column's.
        assertEquals("2dp", button.get("Elevation"));
        assertEquals("6dp", button.get("Absolute elevation"));
        assertEquals("Done", button.get("Text"));

        // The parent, a column without id or text, shows no text rows.
        Sessions.click(session, "ar_go_to_parent_image_view");
        Map<String, String> column = rows(panel);
        assertEquals("LinearLayoutandroid.\u200bwidget", column.get("Accessibility class"));
        assertEquals("470dp", column.get("Height"));
        assertFalse(column.containsKey("Text") || column.containsKey("Text size"));

        Sessions.click(session, "ar_back_to_child_image_view");
        assertEquals(PATH, Sessions.texts(panel.findViewById(R.id.element_path_property_view)));
        assertEquals("Done", rows(panel).get("Text"));
    }

    @Test
    public void showsTheSourceAttributesOfAViewInALayoutWhoseRootHasNoId() {
        // This app's screen shows its no-screen-data page: a column and a text without ids, then a button.
        Activity screen = Sessions.screen("com.jw.devassist");
        screen.setContentView(R.layout.assist_page_no_screen_data);
        VoiceInteractionSession session = Sessions.open(screen, "com.jw.devassist");
        Sessions.click(session, "Start!");
        Sessions.page(session, "Element");
        Sessions.tap(session, screen, R.id.open_assist_settings_button);
        Map<String, String> button = rows(Sessions.panel(session));
        // The id-less column and text match by their widget classes, so the layout is found.
        assertEquals("Buttonandroid.\u200bwidget", button.get("View class"));
        assertEquals("android: style/Widget.Material.Light.Button", button.get("Style"));
    }

    /** Each attribute row, scrolled into sight in turn: its name and the texts of its value. */
    private static Map<String, String> rows(View panel) {
        RecyclerView list = panel.findViewById(R.id.attributes_recycler_view);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Sessions.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row.findViewById(R.id.view_helper_dialog_properties_attribute_name);
            if (name != null)
                rows.put(name.getText().toString(), Sessions.texts(row).substring(name.length()));
        }
        list.scrollToPosition(0);
        return rows;
    }
}
