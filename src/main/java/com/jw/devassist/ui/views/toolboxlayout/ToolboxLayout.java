/*
 * A vertical LinearLayout toolbox that must be a direct child of a ToolboxContainerLayout. It
 * reads its mode, header anchor and size limits from XML attributes. Touches, dragging and mode
 * changes are handed to a ToolboxController, which is created in onFinishInflate and receives this
 * view as its ToolboxContract. The first layout after attach computes the container's screen
 * bounds for the controller and plays any scheduled startup animation. requestBounds turns screen
 * rectangles into container-relative margins and size. Mode changes to or from Minimized run
 * circular reveal or conceal animations, fade the children and fade an optional outline drawable.
 */
package com.jw.devassist.ui.views.toolboxlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;

import app.reveal.CircularRevealHelper;
import app.styleables.StyleableIds;
import geometry.RectMath;
import geometry.VectorMath;
import app.ui.units.DensityHelper;
import v8.HeaderAnchor;
import v8.ToolboxContract;
import v8.ToolboxController;
import v8.ToolboxMode;

public class ToolboxLayout extends LinearLayout implements ToolboxContract {

    private final static String TAG = ToolboxLayout.class.getSimpleName();


    /**
     * The container's padded content area in screen coordinates, recomputed on every parent layout
     * change; requestBounds subtracts its origin to get margins.
     */
    private final RectF containerBounds = new RectF();

    /**
     * Reused by getToolboxBounds, so every caller gets the same instance and its values change on
     * the next call.
     */
    private final RectF toolboxBounds = new RectF();

    /**
     * Scratch rectangle for onDraw, so drawing allocates nothing.
     */
    private final Rect drawableBounds = new Rect();

    private View headerView;

    private ToolboxController controller;

    /**
     * 0 when the attribute is absent.
     */
    private final int headerViewId;

    private final ToolboxMode toolboxMode;

    private final HeaderAnchor headerAnchor;

    private final float floatingMinWidth;

    private final float floatingMaxWidth;

    private final float floatingMinHeight;

    private final float floatingMaxHeight;

    private final float minimizedWidth;

    private final float minimizedHeight;

    private final Drawable outlineDrawable;

    private final DensityHelper dpConverter;

    private final float shadowElevation;

    private final Vibrator vibrator;


    public ToolboxLayout(Context context, AttributeSet attr) {
        super(context, attr);

        TypedArray a =
                getContext().obtainStyledAttributes(attr, StyleableIds.toolboxLayoutAttrs);

        try{
            headerViewId = a.getResourceId(R.styleable.ToolboxLayout_headerView, 0);
            // Enum attributes are mapped by ordinal, so the XML enum values must follow the
            // declaration order of ToolboxMode and HeaderAnchor; any other value throws
            // ArrayIndexOutOfBoundsException.
            toolboxMode = ToolboxMode.values()[a.getInt(R.styleable.ToolboxLayout_mode, ToolboxMode.Floating.ordinal())];
            headerAnchor = HeaderAnchor.values()[a.getInt(R.styleable.ToolboxLayout_anchor, HeaderAnchor.Top.ordinal())];
            floatingMinWidth = a.getDimension(R.styleable.ToolboxLayout_floatingMinWidth, 0);
            floatingMaxWidth = a.getDimension(R.styleable.ToolboxLayout_floatingMaxWidth, 0);
            floatingMinHeight = a.getDimension(R.styleable.ToolboxLayout_floatingMinHeight, 0);
            floatingMaxHeight = a.getDimension(R.styleable.ToolboxLayout_floatingMaxHeight, 0);
            // getDimension yields pixels, so an absent attribute gives 100 px, not 100 dp.
            minimizedWidth = a.getDimension(R.styleable.ToolboxLayout_minimizedWidth, 100);
            minimizedHeight = a.getDimension(R.styleable.ToolboxLayout_minimizedHeight, 100);

            Drawable d = a.getDrawable(R.styleable.ToolboxLayout_minimizedDrawable);

            // A drawable with no intrinsic size, such as a ColorDrawable reporting -1, is dropped
            // because onDraw centres it by its intrinsic width and height.
            if(d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0){
                outlineDrawable = d;
            } else {
                outlineDrawable = null;
            }
        }
        finally {
            // In finally so the TypedArray is released even when an ordinal lookup throws.
            a.recycle();
        }

        dpConverter = new DensityHelper(context);
        // Elevation given to the toolbox while it is dragged.
        shadowElevation = dpConverter.dpToPx(16);

        if(outlineDrawable != null){
            // The callback lets the alpha animators' invalidations redraw this view;
            // verifyDrawable accepts this drawable for the same reason.
            outlineDrawable.setCallback(this);

            // With one value given, each animator starts from the drawable's current alpha, so it
            // can run from any state: showing takes 300 ms and hiding 100 ms.
            showAlphaAnimator = ObjectAnimator.ofInt(outlineDrawable, "alpha", 255);
            showAlphaAnimator.setDuration(300);

            hideAlphaAnimator = ObjectAnimator.ofInt(outlineDrawable, "alpha", 0);
            hideAlphaAnimator.setDuration(100);
        } else {
            showAlphaAnimator = null;
            hideAlphaAnimator = null;
        }

        setOrientation(VERTICAL);

        outlineHelper = new CircularRevealHelper(this);

        // In the layout editor preview the system service is not fetched, and a null vibrator just
        // skips the feedback.
        if(!isInEditMode()){
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        } else {
            vibrator = null;
        }
    }

    /**
     * Scratch array shared by getToolboxBounds and calculateContainerBounds.
     */
    private int[] locationOnScreen = new int[2];


    @Override
    public ToolboxContainerLayout.ToolboxLayoutParams getLayoutParams() {
        // Before the view has a parent, fresh params sized to the current width and height with
        // zero margins are returned; they are not stored, so changes take effect only through
        // setLayoutParams.
        if(super.getLayoutParams() == null){
            return new ToolboxContainerLayout.ToolboxLayoutParams(getWidth(), getHeight(), 0 , 0);
        }

        return (ToolboxContainerLayout.ToolboxLayoutParams)super.getLayoutParams();
    }

    @Override
    public float getFloatingMaxHeight() {
        return floatingMaxHeight;
    }

    @Override
    public float getFloatingMaxWidth() {
        return floatingMaxWidth;
    }

    @Override
    public float getFloatingMinHeight() {
        return floatingMinHeight;
    }

    public float getFloatingMinWidth() {
        return floatingMinWidth;
    }

    @Override
    public float getMinimizedWidth() {
        return minimizedWidth;
    }

    @Override
    public float getMinimizedHeight() {
        return minimizedHeight;
    }

    @Override
    public float getToolboxHeaderHeight() {
        // 0 when there is no header or before it is laid out.
        return headerView != null ?
                headerView.getHeight() :
                0.0f;
    }

    @Override
    public RectF getToolboxBounds() {
        // Screen coordinates, the same space as containerBounds and the raw touch coordinates
        // passed to isTouchInside.
        getLocationOnScreen(locationOnScreen);

        toolboxBounds.left = locationOnScreen[0];
        toolboxBounds.top = locationOnScreen[1];
        toolboxBounds.right = toolboxBounds.left + getWidth();
        toolboxBounds.bottom = toolboxBounds.top + getHeight();

        return toolboxBounds;
    }

    public boolean isTouchInside(float screenX, float screenY){
        // Needs onFinishInflate to have run, because the controller is created there.
        return controller.containsPoint(screenX, screenY);
    }

    private Animator outlineConcealAnimator;

    private final CircularRevealHelper outlineHelper;

    private final ObjectAnimator showAlphaAnimator;

    private final ObjectAnimator hideAlphaAnimator;

    // A drawable starts fully opaque.
    private boolean drawableVisible = true;

    /**
     * Set by scheduleStartupAnimation and consumed by playStartupAnimation.
     */
    private boolean startupAnimationPending;

    public void playStartupAnimation(){
        if(startupAnimationPending){
            // Cleared before anything can throw, so each schedule plays the animation at most
            // once.
            startupAnimationPending = false;

            try{
                if(controller.getMode() != ToolboxMode.Minimized){
                    Rect targetBounds = new Rect();
                    getDrawingRect(targetBounds);

                    // The reveal grows from the middle of the header's edge: with bounds 0..200
                    // wide and a Top anchor, it starts at (100, top).
                    int startX = targetBounds.left + (targetBounds.width() / 2);
                    int startY;

                    switch (controller.getAnchor()){
                        case Top:
                            startY = targetBounds.top;
                            break;
                        case Bottom:
                            startY = targetBounds.bottom;
                            break;
                        default:
                            throw new Error("Not implemented case: " + controller.getAnchor());
                    }

                    Point start = new Point(startX, startY);

                    // The radius is taken from VectorMath.maxDistance between the start and the
                    // four corners of the bounds.
                    float radius = VectorMath.maxDistance(start, RectMath.toCorners(targetBounds));
                    Animator animator =
                            ViewAnimationUtils.createCircularReveal(this, start.x, start.y, 0.0f, radius);

                    animator.setDuration(300);
                    animator.start();
                } else {
                    // A minimized toolbox instead starts shifted right by its minimized width and
                    // bounces back to its laid-out position.
                    setTranslationX(getMinimizedWidth());

                    this.animate()
                            .translationX(0.0f)
                            .setDuration(300)
                            .setInterpolator(new BounceInterpolator());
                }
            }
            catch(Exception ex){
                // Failures are logged and not rethrown, so a failed animation never breaks layout.
                Logger.e(TAG, "Failed to fire a startup animation", ex);
            }
        }
    }

    /**
     * The animation plays on the next global layout after attach.
     */
    public void scheduleStartupAnimation(){
        startupAnimationPending = true;
    }

    public void setToolboxMode(ToolboxMode mode) {
        controller.setMode(mode);
    }

    /**
     * Begins moving the toolbox with a touch at this screen point; false when the point is outside.
     */
    public boolean startDrag(float screenX, float screenY) {
        return controller.startDrag(screenX, screenY);
    }

    public void resetPosition() {
        controller.resetPosition();
    }

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener= new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removes itself first so it runs once per attach; container bounds need the parent to
            // be laid out.
            ToolboxLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            calculateContainerBounds();

            playStartupAnimation();
        }
    };



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Required because margins in requestBounds are relative to this container and the layout
        // params are cast to its type.
        if(getParent() instanceof ToolboxContainerLayout == false){
            throw new IllegalStateException("ToolboxLayout must be a direct child of ToolboxContainerLayout, toolbox can be moved only around it's container.");
        }

        ToolboxContainerLayout container = (ToolboxContainerLayout) getParent();
        container.addOnLayoutChangeListener(layoutChangeListener);

        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes the registrations made in onAttachedToWindow.
        ToolboxContainerLayout container = (ToolboxContainerLayout) getParent();
        container.removeOnLayoutChangeListener(layoutChangeListener);

        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);

        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(outlineDrawable != null){
            // The drawable is centred in the reveal bounds by insetting half the size difference:
            // minimized 100x100 and drawable 48x48 give an inset of 26 per side, leaving a 48x48
            // box.
            int w = (int) getMinimizedWidth();
            int h = (int) getMinimizedHeight();

            drawableBounds.set(outlineHelper.getRevealBounds());

            drawableBounds.inset((w - outlineDrawable.getIntrinsicWidth()) / 2, (h - outlineDrawable.getIntrinsicHeight()) / 2);

            outlineDrawable.setBounds(drawableBounds);

            outlineDrawable.draw(canvas);
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        headerView = findViewById(headerViewId);

        if(headerView != null) {
            switch (headerAnchor) {
                case Top:
                    // For a Top anchor the header must be the last child; for a Bottom anchor it
                    // must be the first.
                    if (getChildAt(getChildCount() - 1) != headerView) {
                        throw new IllegalStateException("Header view must be declared as the latest view in the layout for anchor == top");
                    }
                    break;
                case Bottom:
                    if (getChildAt(0) != headerView) {
                        throw new IllegalStateException("Header view must be declared as the first view in the layout for anchor == bottom");
                    }
                    break;
                default:
                    throw new Error("Not implemented case: " + headerAnchor);
            }
        }

        // Created only after the header check, so every controller call made before inflation
        // finishes would fail.
        controller = new ToolboxController(getContext(), this, toolboxMode, headerAnchor);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The controller sees each event first; when it claims the gesture, the children stop
        // receiving it.
        return controller.onInterceptTouch(ev)
                || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In minimized mode a down inside the toolbox is consumed here, so the rest of that
        // gesture is delivered to this view.
        if(controller.getMode() == ToolboxMode.Minimized && event.getAction() == MotionEvent.ACTION_DOWN && isTouchInside(event.getRawX(), event.getRawY())){
            return true;
        }

        return controller.onTouch(event)
                || super.onTouchEvent(event);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Also claims the outline drawable so its invalidations and animations are honoured.
        if(super.verifyDrawable(who) == false && (outlineDrawable == null || outlineDrawable != who)){
            return false;
        }

        return true;
    }

    @Override
    public void onModeChanged(ToolboxMode from, ToolboxMode to) {
        // A null previous mode marks the initial assignment, which applies state without animation
        // or vibration.
        boolean animate = from!=null;
        boolean wasMinimized = from==ToolboxMode.Minimized;
        boolean isMinimized = to==ToolboxMode.Minimized;

        if(wasMinimized || isMinimized){
            if(animate){
                if(vibrator !=null){
                    vibrator.vibrate(1);
                }
            }

            if(isMinimized){
                // Conceals toward a minimized-size rectangle at the view's origin; the final
                // layout is applied only when this ends.
                Rect shape = new Rect(0, 0, (int)getMinimizedWidth(), (int)getMinimizedHeight());
                outlineConcealAnimator = outlineHelper.createConcealAnimator(shape).setDuration(300);

                outlineConcealAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The identity check ignores the end of a conceal animator that a newer
                        // mode change has replaced or cleared.
                        if(animation == outlineConcealAnimator){
                            outlineConcealAnimator = null;
                            Logger.d(TAG, "outlineConcealAnimator.onAnimationEnd: outline conceal animation finished, requesting layout");
                            controller.applyLayout();
                        }
                    }
                });

                outlineConcealAnimator.start();
            } else {
                Animator animator = outlineHelper.createRevealAnimator();
                animator.setDuration(300);
                animator.start();
            }
        }

        switch (to){
            case Floating:
            case Maximized:
                // Children fade in only when leaving Minimized with animation; otherwise they are
                // just made visible.
                animateDrawableAlpha(false, wasMinimized && animate);

                for(int i = 0; i < getChildCount(); i++){
                    View c = getChildAt(i);

                    if(wasMinimized && animate){
                        c.setVisibility(View.VISIBLE);
                        c.setAlpha(0.0f);
                        c.animate().alpha(1.0f).setDuration(300);
                    }
                    else{
                        c.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case Minimized:
                animateDrawableAlpha(true, animate);

                for(int i = 0; i < getChildCount(); i++){
                    View c = getChildAt(i);

                    if(animate){
                        c.animate()
                                .alpha(0.0f)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The mode is checked again because the user may have left
                                        // Minimized during the fade; alpha is reset so the next
                                        // show starts from a known value.
                                        if(controller.getMode() == ToolboxMode.Minimized){
                                            c.setVisibility(View.GONE);
                                            c.setAlpha(1.0f);
                                        }
                                    }
                                });
                    }
                    else{
                        c.setVisibility(View.GONE);
                    }
                }
                break;

            default:
                throw new Error("Not implemented case: " + to);
        }
    }

    @Override
    public void onOffsetChanged(float newOffsetY) {
        //Do nothing
    }

    @Override
    public void onHeaderAnchorChanged(HeaderAnchor oldAnchor, HeaderAnchor newAnchor) {
        if(oldAnchor != null){
            // An initial assignment (null old anchor) keeps the declared child order.
            bringChildrenToFront();
        }
    }

    @Override
    public void onDragStarted() {
        // Raises the shadow for the drag and lowers it in onDragEnded.
        animate().translationZ(shadowElevation).setDuration(300);

        if(vibrator != null){
            vibrator.vibrate(1);
        }
    }

    @Override
    public void onDragEnded() {
        animate().translationZ(0).setDuration(300);
    }

    @Override
    public void requestBounds(float left, float top, float right, float bottom) {
        // Converts screen coordinates to container-relative ones: with the container at screen (0,
        // 80), a request of 50, 300, 250, 700 gives margins 50 and 220 and a size of 200x400.
        left -= containerBounds.left;
        top -= containerBounds.top;
        right -= containerBounds.left;
        bottom -= containerBounds.top;

        ToolboxContainerLayout.ToolboxLayoutParams p = getLayoutParams();

        p.horizontalMargin = (int) left;
        p.verticalMargin = (int) top;

        // While the conceal animation runs only the position moves, so the shrinking outline is
        // not cut; applyLayout after it ends sets the final size.
        if(outlineConcealAnimator == null || outlineConcealAnimator.isStarted() == false){
            // Each edge is truncated before subtracting.
            p.width = (int) right - (int) left;
            p.height = (int) bottom - (int) top;
        }
        else{
            Logger.d(TAG, "requestBounds: skipping resize, outline conceal animator is running");
        }

        setLayoutParams(p);
    }

    /**
     * Reverses the child order: each child from the second-to-last down to the first is moved to
     * the end, so A, B, C becomes A, C, B and then C, B, A, moving the header between first and
     * last as the anchor rule requires.
     */
    private void bringChildrenToFront() {
        for(int i = getChildCount()-2; i >=0; i--){
            View child = getChildAt(i);
            bringChildToFront(child);
        }
    }

    private void computeParentBounds(RectF out){
        // The content area in the container's own coordinates, excluding its padding.
        if(getParent() instanceof View){
            View container = (View)getParent();

            out.left =  container.getPaddingLeft();
            out.top = container.getPaddingTop();
            out.right =  container.getWidth() - container.getPaddingRight();
            out.bottom = container.getHeight() - container.getPaddingBottom();
        }
        else{
            out.setEmpty();
        }
    }

    private void calculateContainerBounds() {
        if(getParent() instanceof View){
            View container = (View)getParent();

            container.getLocationOnScreen(locationOnScreen);

            computeParentBounds(containerBounds);

            // Shifts the local area by the container's screen position to get screen coordinates.
            containerBounds.offset(locationOnScreen[0], locationOnScreen[1]);
        }
        else{
            Logger.e(TAG, "calculateContainerBounds: returning empty, parent was null");
            containerBounds.setEmpty();
        }

        // The controller is null if this runs before inflation finishes.
        if(controller != null){
            controller.updateBounds(containerBounds);
        }
    }

    private void animateDrawableAlpha(boolean visible, boolean animate){
        // Does nothing when the state is unchanged. A change with animation off sets the
        // drawable's alpha at once.
        if(outlineDrawable != null && drawableVisible != visible){
            // The new state is recorded before animating, so repeated calls with the same target
            // do nothing.
            drawableVisible = visible;

            if(animate){
                if(visible){
                    showAlphaAnimator.start();
                }
                else{
                    hideAlphaAnimator.start();
                }
            }
            else{
                outlineDrawable.setAlpha(visible ? 255 : 0);
            }
        }
    }

    /**
     * The arguments are unused; any parent layout just triggers a recompute.
     */
    private void onParentLayoutChange(View v, int left, int top, int right, int bottom,
                                      int oldLeft, int oldTop, int oldRight, int oldBottom){
        calculateContainerBounds();
    }

    /**
     * Held in a field so the same instance can be removed in onDetachedFromWindow.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        onParentLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    };
}
