/*
 * Drives a CropImageView with made-up touches and reads the rectangle it hands to its presenter's
 * applyOffset; every other presenter call is ignored. Each test starts with a frame selected at
 * 10,10 to 200,100 px in Crop mode, and drag runs a whole down, move and up gesture.
 */
package app.crop4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.SizeF;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.accessibility.tree.NodeLabel;
import app.crop2.CropInfo;
import app.layout2.FrameMode;
import app.layout2.GridSpec;
import app.layout2.LayoutFrameSource;
import app.layout2.LayoutGrid;
import app.layout2.LayoutView;
import app.ui.units.DensityHelper.DimensionUnit;
import geometry.Anchor;

/**
 * The layout page's measuring overlay in Crop mode: a dragged handle moves the measured rectangle,
 * which snaps to the grid, or else to the unit, chosen (xhdpi: 1 dp is 2 px). LayoutPresenterTest
 * drags an edge onto a grid through the whole page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi", application = Application.class)
public class CropImageViewTest {
    private CropImageView view;
    /**
     * The last rectangle the view applied; it stays null while no drag reaches applyOffset.
     */
    private RectF applied;

    @Before
    public void setUp() {
        view = new CropImageView(RuntimeEnvironment.getApplication());
        view.setPresenter(new LayoutView() {
            @Override public void setUnit(DimensionUnit unit) { }
            @Override public void setReferenceFrame(LayoutFrameSource frame) { }
            @Override public void setSelectedFrame(LayoutFrameSource frame) { }
            @Override public void commitSelection() { }
            @Override public void setGrid(GridSpec grid) { }
            @Override public void setFrameMode(FrameMode frameMode) { }
            // Keeps a copy of the anchor's rectangle as the applied result.
            @Override public void applyOffset(Anchor anchor) { applied = new RectF(anchor.getRect()); }
        });
        view.setFrameMode(FrameMode.Crop);
        view.setSelectedFrame(new CropInfo(new RectF(10, 10, 200, 100), NodeLabel.of("Crop"), NodeLabel.of("Crop")));
    }

    private boolean touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        return view.onTouchEvent(event);
    }

    private RectF drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
        // Returns the last applied rectangle, which may come from an earlier drag if this one
        // applied nothing.
        return applied;
    }

    @Test
    public void withoutAGridTheLeftHandleSnapsToPixelsThenToTheUnit() {
        // The left handle is grabbed 2 px right of the edge at 10 and moved 13 px, so the edge
        // lands on 23 in whole pixels, since no unit is set.
        assertEquals(new RectF(23, 10, 200, 100), drag(12, 55, 25, 55));

        view.setUnit(DimensionUnit.dp);
        // The 12 px move takes the edge from 23 to 35 px, which is 17.5 dp; it lands on 18 dp,
        // which is 36 px.
        assertEquals(new RectF(36, 10, 200, 100), drag(25, 55, 37, 55));
    }

    @Test
    public void movedFramePutsItsNearestCornerOnTheGridAndKeepsItsSize() {
        view.setGrid(LayoutGrid.builder().resolution(new SizeF(8, 8)).unit(DimensionUnit.dp).build());
        // Grabbing the middle moves the whole frame by (7, 3) to 17,13 to 207,103. Its top-left
        // corner then goes onto the 16 px (8 dp) grid at 16,16, and the 190 x 90 size is kept.
        assertEquals(new RectF(16, 16, 206, 106), drag(105, 55, 112, 58));
    }

    @Test
    public void edgeDraggedPastItsOppositeSwapsWithIt() {
        // The left edge goes from 10 to 250, past the right edge at 200, so 200 becomes the left
        // edge and 250 the right.
        assertEquals(new RectF(200, 10, 250, 100), drag(12, 55, 252, 55));
    }

    @Test
    public void touchFartherThan36dpFromEveryHandleStartsNoDrag() {
        // 300 is 200 px below the frame's bottom, farther than 72 px from every handle, so the
        // down is refused and the move applies nothing.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 105, 300));
        touch(MotionEvent.ACTION_MOVE, 150, 300);
        assertNull(applied);
    }
}
