/*
 * Opens the Hierarchy page over the test screen and reads each tree row as its indent in pixels
 * plus its texts. It collapses and expands the content column. It then chooses a row and checks
 * that the Element page follows the choice. row scrolls a position into sight and idles before
 * fetching its view holder, and rows walks every position that way.
 */
package com.jw.devassist.ui.screens.assistant.pages.hierarchy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.service.voice.VoiceInteractionSession;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Sessions;

@RunWith(RobolectricTestRunner.class)
public class HierarchyPagePresenterTest {

    @Test
    public void listsTheNodesByDepthCollapsesAndExpandsAndChoosingARowMovesTheElementPage() {
        Activity screen = Sessions.screen(Sessions.NOTES);
        VoiceInteractionSession session = Sessions.open(screen, Sessions.NOTES);
        Sessions.click(session, "Start!");
        Sessions.page(session, "Hierarchy");
        // Indents in the expected list grow by 4 per level, from 8 at the top to 24 for the title
        // and button inside the column.
        RecyclerView tree = Sessions.panel(session).findViewById(R.id.hp_hierarchy_tree_view);
        // The decor's views, then the content's column, whose title and button are a level deeper.
        assertEquals(Arrays.asList("8 View", "12 View", "16 android:id/content (1): id/content", "20 View",
                "24 android:id/title (0): id/title", "24 android:id/button1 (1): id/button1"), rows(tree));

        // Collapsing the column hides its title and button; expanding shows them again.
        row(tree, 3).findViewById(R.id.element_check).performClick();
        Sessions.idle();
        // Collapsing row 3, the column, leaves the 6 rows minus its two children, 4; the second
        // click restores all 6.
        assertEquals(4, rows(tree).size());
        row(tree, 3).findViewById(R.id.element_check).performClick();
        Sessions.idle();
        assertEquals(6, rows(tree).size());

        // Choosing the title's row selects it, and the element page shows it.
        row(tree, 4).performClick();
        Sessions.idle();
        // The row chosen on the hierarchy page carries over: switching to Element shows the
        // title's path.
        Sessions.page(session, "Element");
        assertEquals("android:id/title (0): id/title",
                Sessions.texts(Sessions.panel(session).findViewById(R.id.element_path_property_view)));
    }

    private static View row(RecyclerView tree, int position) {
        // Scrolling creates the holder and idling lets layout run, so
        // findViewHolderForAdapterPosition does not return null.
        tree.scrollToPosition(position);
        Sessions.idle();
        return tree.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row of the tree, scrolled into sight in turn: its indent and texts. */
    private static List<String> rows(RecyclerView tree) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < tree.getAdapter().getItemCount(); i++) {
            View row = row(tree, i);
            // The wrapper's left padding is the depth indent, so it stands first in each row
            // string.
            rows.add(row.findViewById(R.id.wrapper).getPaddingLeft() + " " + Sessions.texts(row));
        }
        // Returns to the top afterwards so later row lookups start from the same place.
        tree.scrollToPosition(0);
        Sessions.idle();
        return rows;
    }
}
