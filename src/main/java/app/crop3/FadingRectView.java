/*
 * Draws a selectable rectangle whose fill fades in and out with a selection progress from 0 to 1.
 * The rectangle is read from a frame source each time it is needed, so it follows that source.
 * Toggling the observable's state starts the animator forward or in reverse. The animator drives
 * setSelectionProgress, which redraws the area around the rectangle. The outline is drawn only
 * while the observable's state is on.
 */
package app.crop3;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.crop2.EmptyCropInfo;
import app.layout3.PathProjector;
import app.layout2.LayoutFrameSource;
import app.observable.BooleanObservable;
import app.selection.ProgressSelectable;
import app.selection.Selectable;
import app.util.style.ColorUtils;

public class FadingRectView implements Selectable, ProgressSelectable
{
    private final View view;
    private final RectF rect;
    private float progress;
    private final Style style;
    private final ObjectAnimator animator;
    /**
     * Starts off. Each change is reported to listeners with this view as the source, including the
     * view's own fade handler.
     */
    private final BooleanObservable<SelectionListener> animationListeners =
            new BooleanObservable<SelectionListener>(false)
            {
                @Override
                protected void notifyListener(SelectionListener listener, boolean state)
                {
                    listener.onSelectionChanged(FadingRectView.this, state);
                }
            };

    private LayoutFrameSource shape;

    public FadingRectView(View view, Style style)
    {
        this.view = view;
        this.style = style;
        this.rect = new RectF();

        // The fade uses the platform's medium animation duration.
        long duration = view.getResources().getInteger(
                android.R.integer.config_mediumAnimTime);

        // Animates this object's selection progress from 0 to 1 through the SELECTION_PROGRESS
        // property.
        this.animator = ObjectAnimator.ofFloat(this,
                SELECTION_PROGRESS, 0.0F, 1.0F)
                .setDuration(duration);

        animationListeners.addListener(this::onFadeChanged);
    }

    private static void drawFill(Canvas canvas, RectF rect, Paint fill, float progress)
    {
        int fillAlpha = fill.getAlpha();
        // The paint's own alpha scales with progress, so alpha 200 at progress 0.5 draws at 100.
        int alpha = ColorUtils.clampAlpha((int) (fillAlpha * progress));
        if (alpha > 0) {
            // The original alpha is restored in finally, so a shared Paint is left as it was even
            // if drawing throws.
            try {
                fill.setAlpha(alpha);
                canvas.drawRect(rect, fill);
            } finally {
                fill.setAlpha(fillAlpha);
            }
        }
    }

    private void onFadeChanged(ProgressSelectable selectable, boolean enabled)
    {
        if (enabled) {
            animator.start();
        } else {
            // Reversing plays back from the current value, so a fade cut short turns around where
            // it is.
            animator.reverse();
        }
    }

    private static void updateRect(RectF rect, LayoutFrameSource shape)
    {
        if (shape != null) {
            // The frame is copied into the reused rect; with no shape the rect is emptied and
            // nothing is drawn.
            shape.getFrame().copyTo(rect);
        } else {
            rect.setEmpty();
        }
    }

    @Override
    public void setSelectionProgress(float progress)
    {
        this.progress = progress;
        updateRect(rect, shape);
        // Invalidates the rectangle's area plus a margin of 10 so the view redraws the faded
        // region.
        PathProjector.invalidateInset(view, rect, 10);
    }

    @Override
    public RectF getBounds()
    {
        updateRect(rect, shape);
        // Returns the internal rect, which the next read or draw overwrites.
        return rect;
    }

    @Override
    public boolean containsPoint(float x, float y)
    {
        // Never reports a hit, so this view cannot be selected by touch.
        return false;
    }

    @Override
    public float getSelectionProgress()
    {
        return progress;
    }

    public void draw(Canvas canvas)
    {
        updateRect(rect, shape);

        if (!rect.isEmpty() && style.fill != null && progress != 0) {
            drawFill(canvas, rect, style.fill, progress);
        }
        // The outline follows the observable's state directly, not the animated progress, so it
        // appears and disappears at once.
        if (!rect.isEmpty() && style.outline != null && animationListeners.isEnabled()) {
            canvas.drawRect(rect, style.outline);
        }
    }

    public BooleanObservable<SelectionListener> getAnimationListeners()
    {
        return animationListeners;
    }

    public void setShape(LayoutFrameSource shape)
    {
        // Null is replaced by EmptyCropInfo.EMPTY, so later reads always have a source to ask.
        this.shape = shape != null ? shape : EmptyCropInfo.EMPTY;
    }

    public static class Style
    {
        public Paint fill;
        public Paint outline;
    }
}
