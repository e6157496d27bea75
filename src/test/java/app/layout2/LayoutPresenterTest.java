/*
 * Runs the whole layout page through a voice interaction session over a sample screen. After a tap
 * selects the button, it checks the selected frame's label and size text and what the measuring
 * overlay draws, and how changing the unit, the grid and the frame mode changes both. The overlay
 * is drawn on a canvas that only counts lines and collects label text, so the checks compare text
 * order and line counts, not pixels. Each selection and touch is followed by Sessions.idle, so
 * queued work runs before the next check.
 */
package app.layout2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.service.voice.VoiceInteractionSession;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jw.devassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Sessions;

/**
 * The layout page over the host's screen (xhdpi: 1 dp is 2 px), whose button spans the 640 x 940
 * px screen's width, 96 px high, near its foot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class LayoutPresenterTest {

    @Test
    public void selectedViewIsMeasuredInTheChosenUnitOnTheChosenGridAndADraggedHandleSnapsToIt() {
        Activity screen = Sessions.screen(Sessions.NOTES);
        VoiceInteractionSession session = Sessions.open(screen, Sessions.NOTES);
        Sessions.click(session, "Start!");
        Sessions.page(session, "Layout");
        // Tapping the button on the screen makes it the measured frame.
        Sessions.tap(session, screen, android.R.id.button1);
        View panel = Sessions.panel(session);
        // The measuring overlay is the bottom panel's first child.
        View overlay = ((ViewGroup) panel.findViewById(R.id.bottom_panel)).getChildAt(0);
        int[] button = new int[2];
        screen.findViewById(android.R.id.button1).getLocationOnScreen(button);
        // The button's top in screen px, used for the expected label of the gap above it.
        int top = button[1];

        assertEquals("id/button1", text(panel, R.id.selectedFrame, R.id.frame));
        // 640 x 96 px at 2 px per dp.
        assertEquals("320x48dp", text(panel, R.id.selectedFrame, R.id.value_text_view));
        StringBuilder drawn = new StringBuilder();
        // The window's and the button's sizes, and the gap above the button.
        assertEquals(1, draw(overlay, drawn));
        // The 640 x 940 px window is 320 x 470 dp, and the gap is top / 2 dp by integer division.
        assertEquals("320x470dp320x48dp" + top / 2 + "dp", drawn.toString());

        // Position 2 of the units spinner is px.
        choose(panel, R.id.units, 2);
        assertEquals("640x96px", text(panel, R.id.selectedFrame, R.id.value_text_view));
        assertEquals(1, draw(overlay, drawn));
        assertEquals("640x940px640x96px" + top + "px", drawn.toString());

        // The 8 dp grid, labelled in px, draws a line every 16 px across and down the screen.
        choose(panel, R.id.grids, 1);
        assertEquals("16 x 16", text(panel, R.id.grids, R.id.property_value_spinner));
        // Besides 640 / 16 = 40 and, by integer division, 940 / 16 = 58 grid lines, three more
        // lines are drawn, 101 in all.
        assertEquals(1 + 640 / 16 + 1 + 940 / 16 + 1, draw(overlay, drawn));

        // Crop: the left edge dragged 21 px lands on the grid line at 16 px.
        choose(panel, R.id.frameModes, 1);
        // The button's vertical middle, halfway down its 96 px.
        float y = top + 48;
        // x 2 is 2 px right of the button's left edge at 0, close enough to grab the left handle.
        touch(panel, MotionEvent.ACTION_DOWN, 2, y);
        touch(panel, MotionEvent.ACTION_MOVE, 23, y);
        touch(panel, MotionEvent.ACTION_UP, 23, y);
        // The left edge moved 21 px to 23 and snapped to the line at 16, so the width is 640 - 16
        // = 624.
        assertEquals("624x96px", text(panel, R.id.selectedFrame, R.id.value_text_view));
        assertEquals("16px", text(panel, R.id.relationLeftDistanceView, R.id.value_text_view));
        draw(overlay, drawn);
        // In drawing order: the window's size, the new frame size, the left gap and the top gap.
        assertEquals("640x940px624x96px16px" + top + "px", drawn.toString());
    }

    private static String text(View panel, int parent, int id) {
        View view = panel.findViewById(parent).findViewById(id);
        if (view instanceof Spinner)
            view = ((Spinner) view).getSelectedView();
        return ((TextView) view).getText().toString();
    }

    private static void choose(View panel, int property, int position) {
        ((Spinner) panel.findViewById(property).findViewById(R.id.property_value_spinner)).setSelection(position);
        Sessions.idle();
    }

    private static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // The test fails if the panel does not consume the event.
        assertTrue(root.dispatchTouchEvent(event));
        event.recycle();
        Sessions.idle();
    }

    /** Draws the overlay: the lines drawn are counted and its labels' texts kept in order. */
    private static int draw(View overlay, StringBuilder texts) {
        int[] lines = {0};
        // Cleared on each call, so the texts hold only this draw.
        texts.setLength(0);
        // The bitmap matches the overlay's size so drawing has a real target; only the two
        // overrides record anything.
        Canvas canvas = new Canvas(Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines[0]++;
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd,
                                    float x, float y, boolean isRtl, Paint paint) {
                // Keeps only the run from start to end, so label text is collected in the order it
                // is drawn.
                texts.append(text, start, end);
            }
        };
        overlay.draw(canvas);
        return lines[0];
    }
}
