/*
 * Draws a measuring and cropping overlay on top of a captured view hierarchy: a grid, the
 * hierarchy's node bounds, outlines for a reference frame and a selected frame, guide arrows and
 * distance or size labels. The public setters store state, pass bounds into the shared
 * `cropOverlay` controller, and call `invalidate()`. `onDraw` then runs `cropOverlay.apply()` and
 * paints each layer. Touches reach `touchHandler` only in Crop mode with a frame selected. Its
 * listener writes the dragged rectangle back into `cropOverlay` and the optional presenter. Each
 * frame kind keeps two outline views that take turns holding the current item.
 */
package app.crop4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.jw.devassist.R;
import app.accessibility.tree.Window;
import app.crop3.CropHandler;
import app.crop3.FadingRectView;
import app.crop3.GridOverlay;
import app.layout2.FrameMode;
import app.layout2.GridSpec;
import app.layout2.LayoutFrameSource;
import app.layout2.LayoutView;
import app.ui.units.DensityHelper;

import layers.BoundsLayer;

import com.jw.base.utils.log.Logger;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Iterator;
import java.util.Queue;

import measure.ArrowRenderer;
import measure.LabelDrawer;
import measure.LayoutController;

import geometry.Anchor;
import geometry.BoxBounds;
import geometry.Vector;

import state.ViewStateProvider;

import app.util.style.ColorUtils;

/**
 * Extends `ViewStateProvider`, whose `getViewHierarchy()` decides whether anything beyond the grid
 * is drawn.
 */
@SuppressLint("ViewConstructor") // Created in code
public class CropImageView extends ViewStateProvider {

    private static final String TAG = CropImageView.class.getSimpleName();

    /**
     * Shared model behind `guideDrawer` and `labelLayer`: it holds the start (selected) and end
     * (reference) bounds, the default bounds and the highlighted handles that those layers draw.
     */
    private final LayoutController cropOverlay;
    private final ArrowRenderer guideDrawer;
    private final GridOverlay gridLayer;
    private final LabelDrawer labelLayer;
    private final BoundsLayer hierarchyOverlay;
    private final CropHandler touchHandler;
    private final DensityHelper dimens;

    /**
     * Each queue holds two views, and the head shows the current item; `rotateFrameQueue` relies
     * on the queue never being empty.
     */
    private Queue<FadingRectView> selectedFrames = new ArrayDeque<>();
    private Queue<FadingRectView> referenceFrames = new ArrayDeque<>();

    /**
     * Compared by reference in `setSelectedFrame` to detect a change; while null, touches fall
     * through to the superclass and drag updates are ignored.
     */
    private LayoutFrameSource selectedFrame;
    /**
     * Starts in View mode, so touch editing stays off until `setFrameMode(FrameMode.Crop)` is
     * called.
     */
    private FrameMode frameMode = FrameMode.View;
    private LayoutView presenter;

    public CropImageView(Context context) {
        super(context, null);
        setLayerType(LAYER_TYPE_HARDWARE, null);

        dimens = new DensityHelper(context);
        // Paints for the two guide colours: the `first*` paints use guideline1 and the `second*`
        // paints use guideline2, with 2 dp dash and gap lengths on the lines and the dot outline.
        ArrowRenderer.PaintSet arrowPaints = new ArrowRenderer.PaintSet() {
            {
                firstLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                firstLinePaint.setStyle(Paint.Style.STROKE);
                firstLinePaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.guideline1));
                firstLinePaint.setStrokeWidth(dimens.dpToPx(1.0f));
                firstLinePaint.setPathEffect(new DashPathEffect(new float[]{dimens.dpToPxRounded(2), dimens.dpToPxRounded(2)}, 0));
                secondLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                secondLinePaint.setStyle(Paint.Style.STROKE);
                secondLinePaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.guideline2));
                secondLinePaint.setStrokeWidth(dimens.dpToPx(1.0f));
                secondLinePaint.setPathEffect(new DashPathEffect(new float[]{dimens.dpToPxRounded(2), dimens.dpToPxRounded(2)}, 0));
                firstArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                firstArrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                firstArrowPaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.guideline1));
                firstArrowPaint.setStrokeWidth(dimens.dpToPx(1.5f));
                secondArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                secondArrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                secondArrowPaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.guideline2));
                secondArrowPaint.setStrokeWidth(dimens.dpToPx(1.5f));
                dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                dotPaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.guideline1));
                dotPaint.setStyle(Paint.Style.STROKE);
                dotPaint.setStrokeWidth(dimens.dpToPxRounded(1));
                dotPaint.setPathEffect(new DashPathEffect(new float[]{dimens.dpToPxRounded(2), dimens.dpToPxRounded(2)}, 0));
                dotOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                dotOutlinePaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.guideline1));
                dotOutlinePaint.setStyle(Paint.Style.STROKE);
                dotOutlinePaint.setStrokeWidth(dimens.dpToPxRounded(2));
                dotRadius = dimens.dpToPx(8.0f);
            }
        };
        // Text is drawn left-aligned over rounded backgrounds in the two guideline background
        // colours, with `cornerRadius` and padding set in dp.
        LabelDrawer.LabelStyle labelStyle = new LabelDrawer.LabelStyle() {
            {
                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.textPrimary));
                textPaint.setTextSize(dimens.dpToPxRounded(12));
                textPaint.setTextAlign(Paint.Align.LEFT);
                textColor = ColorUtils.resolveDefaultColor(context, R.color.surface);
                firstBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                firstBackgroundPaint.setStyle(Paint.Style.FILL);
                firstBackgroundPaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.guideline1Background));
                secondBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                secondBackgroundPaint.setStyle(Paint.Style.FILL);
                secondBackgroundPaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.guideline2Background));
                cornerRadius = dimens.dpToPxRounded(8);
                paddingX = dimens.dpToPxRounded(4);
                paddingY = dimens.dpToPxRounded(1);
            }
        };

        // Must exist before `guideDrawer` and `labelLayer`, which both take it in their
        // constructors.
        cropOverlay = new LayoutController(context);

        touchHandler = new CropHandler(context);
        // `frameListener` is a field initializer, so it is already set when the constructor body
        // reaches this line.
        touchHandler.addListener(frameListener);

        guideDrawer = new ArrowRenderer(context, cropOverlay, arrowPaints);
        labelLayer = new LabelDrawer(context, cropOverlay, labelStyle);
        // The label layer's size and distance label bounds are handed to the controller, so
        // `labelLayer` has to be built before these two calls.
        cropOverlay.setSizeLabelBounds(labelLayer.getSizeLabelBounds());
        cropOverlay.setDistanceLabelBounds(labelLayer.getDistanceLabelBounds());
        gridLayer = new GridOverlay(context, new GridOverlay.GridStyle() {
            {
                linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                linePaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.guideline0));
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(dimens.dpToPxRounded(1));
            }
        });

        FadingRectView.Style frameViewStyle = new FadingRectView.Style() {
            {
                outline = new Paint(Paint.ANTI_ALIAS_FLAG);
                outline.setColor(ColorUtils.resolveDefaultColor(context, R.color.guideline1));
                outline.setStyle(Paint.Style.STROKE);
                outline.setStrokeWidth(dimens.dpToPxRounded(2));
                fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                fill.setColor(ColorUtils.resolveDefaultColor(context, R.color.frameFill));
                fill.setStyle(Paint.Style.FILL);
            }
        };
        // Two views per queue let the outgoing frame keep its own view while the other view takes
        // the new item.
        selectedFrames.add(new FadingRectView(this, frameViewStyle));
        selectedFrames.add(new FadingRectView(this, frameViewStyle));
        // The reference style sets only an outline and no fill, unlike the selected-frame style.
        FadingRectView.Style referenceFrameViewStyle = new FadingRectView.Style() {
            {
                outline = new Paint(Paint.ANTI_ALIAS_FLAG);
                outline.setColor(ColorUtils.resolveDefaultColor(context, R.color.guideline2));
                outline.setStyle(Paint.Style.STROKE);
                outline.setStrokeWidth(dimens.dpToPxRounded(2));
            }
        };
        referenceFrames.add(new FadingRectView(this, referenceFrameViewStyle));
        referenceFrames.add(new FadingRectView(this, referenceFrameViewStyle));

        // Node and outline paints both use the frameGuideline colour.
        hierarchyOverlay = new BoundsLayer(
                new BoundsLayer.NodePaintProvider(context, ColorUtils.resolveDefaultColor(context, R.color.frameGuideline), null),
                new BoundsLayer.OutlinePaintProvider(context, ColorUtils.resolveDefaultColor(context, R.color.frameGuideline), null)
        );

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs on every frame before any layer is drawn, so arrows and labels reflect bounds set
        // since the last draw.
        cropOverlay.apply();
        // The grid is drawn even with no hierarchy; every later layer is skipped until
        // `setViewHierarchy` supplies one.
        gridLayer.drawGrid(canvas);
        if (this.getViewHierarchy() != null) {
            hierarchyOverlay.draw(canvas);
            // Draw order sets stacking: hierarchy bounds, then reference outlines, then selected
            // outlines, then arrows, with labels on top.
            for (FadingRectView frame : referenceFrames) {
                frame.draw(canvas);
            }
            for (FadingRectView frame : selectedFrames) {
                frame.draw(canvas);
            }
            guideDrawer.draw(canvas);
            labelLayer.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The full view area becomes the default bounds, for example a 1080×1920 view gives (0, 0,
        // 1080, 1920).
        cropOverlay.setDefaultBounds(new BoxBounds(0.0f, 0.0f, w, h));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In View mode, or with no selected frame, the view's normal touch handling applies and
        // `touchHandler` sees nothing.
        if (frameMode == FrameMode.View || this.selectedFrame == null) {
            return super.onTouchEvent(event);
        }
        return touchHandler.onTouchEvent(event);
    }

    // Deactivates the frame at the head, moves it to the tail and shows the item in the new head
    private void rotateFrameQueue(LayoutFrameSource item, Queue<FadingRectView> frames) {
        Logger.d(TAG, "swapSelectedFrame: " + item);
        // `element()` throws `NoSuchElementException` on an empty queue; both queues are filled in
        // the constructor.
        FadingRectView frame = frames.element();
        frame.getAnimationListeners().setEnabled(false);
        // Moves the head to the tail; with two views this swaps them, so the view that was idle
        // becomes the new head.
        frames.add(frames.poll());
        frame = frames.element();
        // `item` may be null when the selection or reference is cleared.
        frame.setShape(item);
        frame.getAnimationListeners().setEnabled(true);
    }

    public void setFrameMode(FrameMode frameMode) {
        this.frameMode = frameMode;
        // Angle display and touch editing are both switched on only for Crop mode.
        cropOverlay.setShowAngles(frameMode == FrameMode.Crop);
        touchHandler.setEnabled(frameMode == FrameMode.Crop);
        invalidate();
    }

    public void setGrid(GridSpec grid) {
        gridLayer.setGrid(grid);
        touchHandler.setGrid(grid);
        invalidate();
    }

    public void setPresenter(LayoutView presenter) {
        this.presenter = presenter;
    }

    /**
     * Rotates on every call, even when the same item is passed again; a null item clears the end
     * bounds.
     */
    public void setReferenceFrame(LayoutFrameSource item) {
        rotateFrameQueue(item, referenceFrames);
        BoxBounds bounds = item != null ? new BoxBounds(item.getFrame()) : null;
        cropOverlay.setEndBounds(bounds);
        invalidate();
    }

    public void setSelectedFrame(LayoutFrameSource item) {
        // Reference comparison: passing the same object again skips the rotation, the drag cancel
        // and the view update, but bounds below are still refreshed.
        boolean changed = item != this.selectedFrame;
        this.selectedFrame = item;
        if (changed) {
            rotateFrameQueue(item, selectedFrames);
            // Cancels any drag in progress so it cannot keep editing the previous frame's bounds.
            touchHandler.cancel();
            if (item != null && item.getView() != null) {
                setSelectedView(item.getView());
            }
        }
        BoxBounds bounds;
        if (item != null) {
            bounds = new BoxBounds(item.getFrame());
        } else {
            bounds = null;
        }
        // The controller and the touch handler get the same bounds object, so both start from the
        // item's frame.
        cropOverlay.setStartBounds(bounds);
        this.touchHandler.setBounds(bounds);
        invalidate();
    }

    public void setUnit(DensityHelper.DimensionUnit unit) {
        labelLayer.setUnit(unit);
        touchHandler.setUnit(unit);
        invalidate();
    }

    @Override
    public void setViewHierarchy(Window viewHierarchy) {
        super.setViewHierarchy(viewHierarchy);

        // A null hierarchy clears both node sets, and `onDraw` then draws only the grid.
        hierarchyOverlay.setVisibleNodes(viewHierarchy == null ? null : viewHierarchy.getVisibleNodes());
        hierarchyOverlay.setAllNodes(viewHierarchy != null ? viewHierarchy.getAllNodes() : null);
        invalidate();
    }

    private final CropHandler.Listener frameListener = new CropHandler.Listener() {

        @Override
        public void onEnd(CropHandler.DragMode dragMode) {
            // When a drag ends, the handle highlight is cleared; the last dragged bounds stay in
            // `cropOverlay`.
            if (selectedFrame != null) {
                cropOverlay.setSelectedItems(Collections.emptyList());
                invalidate();
            }
        }

        @Override
        public void onStart(CropHandler.DragMode dragMode, Vector downPoint) {
            invalidate();
        }

        @Override
        public void onUpdate(CropHandler.DragMode dragMode, Vector downPoint, Vector currentPoint, Anchor workRect) {
            // Each drag step sends `workRect` to the presenter if one is set, makes its rectangle
            // the new start bounds and highlights the handles of the current drag mode.
            if (selectedFrame != null) {
                if (presenter != null) {
                    presenter.applyOffset(workRect);
                }
                cropOverlay.setStartBounds(new BoxBounds(workRect.getRect()));
                cropOverlay.setSelectedItems(dragMode.getHandles());
                invalidate();
            }
        }

    };
}
