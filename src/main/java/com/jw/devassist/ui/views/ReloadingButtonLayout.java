/*
 * Stacks two Buttons in a FrameLayout and clips them. The foreground button covers the completed
 * fraction, progress/max, from the left, and the background button covers the rest on the right.
 * The constructor only reads attributes into fields; onFinishInflate binds the buttons and pushes
 * the values through the setters. Every change to progress or max runs updateEnabledState. It
 * enables and tints the foreground button once progress reaches max, disables it otherwise, and
 * invalidates so dispatchDraw recomputes both clip rectangles.
 */
package com.jw.devassist.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jw.devassist.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import geometry.MathUtils;

import app.styleables.StyleableIds;

/**
 * <p>
 * A component with a loading indicator that will change from `progress` to `max` to become enabled. This offers a button enabled
 * feedback mechanism during operations.
 * </p>
 */
public class ReloadingButtonLayout  extends FrameLayout
{
    //region Constants
    public static final Property<ReloadingButtonLayout, Float> PROGRESS = new Property<ReloadingButtonLayout, Float>(Float.class, "progress")
    {
        // Lets a property animator such as ObjectAnimator drive progress; set goes through
        // setProgress, so clamping and the enabled state still apply.
        @Override
        public Float get(ReloadingButtonLayout layout)
        {
            return layout.getProgress();
        }

        @Override
        public void set(ReloadingButtonLayout layout, Float progress)
        {
            layout.setProgress(progress);
        }
    };
    //endregion

    //region Bound
    @BindView(R.id.rbl_background_button)
    Button backgroundButton;

    @BindView(R.id.rbl_progress_button)
    Button foregroundButton;
    //endregion

    //region Members
    private ColorStateList foregroundTintWhenDone;
    private ColorStateList foregroundTintWhenInProgress;
    private final Rect foregroundRect = new Rect();
    private final Rect backgroundRect = new Rect();
    private CharSequence text;
    private float progress;
    private float max;
    /**
     * True once progress has reached max; it lets updateEnabledState skip reapplying the tint and
     * enabled state until progress crosses the threshold again.
     */
    private boolean done;
    //endregion

    //region Constructors
    public ReloadingButtonLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        readAttributes(context, attributeSet);
    }
    //endregion

    //region Lifecycle
    protected void updateClipBounds()
    {
        // The foreground indicates the progress so far using a UI toolkit button that we can tint differently
        foregroundButton.getDrawingRect(foregroundRect);
        // Example: with width 200, progress 25 and max 100, right becomes left + 50, so only the
        // first quarter of the foreground is drawn.
        foregroundRect.right = (int)(foregroundRect.left + foregroundRect.width() * (progress/max));
        foregroundButton.setClipBounds(foregroundRect);

        // The background button only displays what is left to be completed in addition to the overall progress completed
        backgroundButton.getDrawingRect(backgroundRect);
        // With the same numbers, left becomes right - 150, so the background shows the remaining
        // three quarters and meets the foreground clip at the same x.
        backgroundRect.left = (int)(backgroundRect.right - backgroundRect.width() * (1f - (progress/max)));
        backgroundButton.setClipBounds(backgroundRect);
    }
    //endregion

    //region Attributes
    protected void readAttributes(Context context, AttributeSet attributeSet)
    {
        Resources.Theme theme = context.getTheme();
        // Values go into fields only, because the buttons are not bound until onFinishInflate and
        // the setters touch them; progress and max both default to 100.
        TypedArray ta = theme.obtainStyledAttributes(attributeSet, StyleableIds.ReloadingButtonLayout, 0, 0);
        try
        {
            max = ta.getFloat(R.styleable.ReloadingButtonLayout_max, 100f);
            progress = ta.getFloat(R.styleable.ReloadingButtonLayout_progress, 100f);
            text = ta.getText(R.styleable.ReloadingButtonLayout_text);

            foregroundTintWhenDone = ta.getColorStateList(R.styleable.ReloadingButtonLayout_foregroundTintDone);
            foregroundTintWhenInProgress = ta.getColorStateList(R.styleable.ReloadingButtonLayout_foregroundTintInProgress);
        }
        finally
        {
            ta.recycle();
        }
    }
    //endregion

    //region State
    protected void updateEnabledState(boolean forceUpdate)
    {
        // @TODO: how to ensure that both max and progress are up-to-date independent of the order of configuration?
        if (MathUtils.nearlyEqual(progress, max) && (!done || forceUpdate))
        {
            // Snap to the exact maximum
            progress = max;
            // Later calls near max skip this branch unless forceUpdate is set, so the tint is
            // applied once per transition.
            done = true;

            foregroundButton.setBackgroundTintList(foregroundTintWhenDone);
            foregroundButton.setEnabled(true);
        }
        else if (!MathUtils.nearlyEqual(progress, max) && (done || forceUpdate))
        {
            done = false;

            foregroundButton.setBackgroundTintList(foregroundTintWhenInProgress);
            foregroundButton.setEnabled(false);
        }

        // Invalidates even without a state change so the clip rectangles follow the new progress
        // on the next draw.
        invalidate();
    }
    //endregion

    //region PUBLIC API
    public void complete()
    {
        setProgress(getMax());
    }
    //endregion

    //region Overrides
    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        updateClipBounds();

        super.dispatchDraw(canvas);
    }

    public Button getBackgroundButton()
    {
        return backgroundButton;
    }

    @Override
    public int getBaseline()
    {
        return backgroundButton.getBaseline();
    }

    public Button getForegroundButton()
    {
        return foregroundButton;
    }

    public ColorStateList getForegroundButtonBgTintWhenDone()
    {
        return foregroundTintWhenDone;
    }

    public ColorStateList getForegroundButtonBgTintWhenInProgress()
    {
        return foregroundTintWhenInProgress;
    }

    public float getMax()
    {
        return max;
    }

    public float getProgress()
    {
        return progress;
    }

    public CharSequence getText()
    {
        return text;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // Requires exactly two children, both Buttons, before binding; the two bound ids must
        // belong to those buttons.
        if (getChildCount() != 2)
        {
            throw new IllegalArgumentException("This layout requires two buttons as children");
        }
        for(int i = 0; i < getChildCount(); i++)
        {
            if (!(getChildAt(i) instanceof Button))
            {
                throw new IllegalArgumentException("This layout requires two buttons as children");
            }
        }

        ButterKnife.bind(this);

        // This updates both max and progess values
        setMax(max);
        // Now that the buttons are bound, the stored attribute progress is clamped against max and
        // the text reaches both buttons.
        setProgress(progress);
        setText(text);

        backgroundButton.setEnabled(false);
        // forceUpdate applies the matching tint and enabled state even if the earlier setter calls
        // left done unchanged at false, so an unfinished layout still gets its in-progress look.
        updateEnabledState(true);
    }

    public void setMax(float maxValue)
    {
        this.max = maxValue;

        updateEnabledState(false);
    }

    public void setProgress(float progressValue)
    {
        // Clamped to the range from 0 to the current max. For example, with max 100,
        // setProgress(150) stores 100 and setProgress(-5) stores 0.
        this.progress = MathUtils.clampFloat(progressValue, 0f, max);

        updateEnabledState(false);
    }

    public void setText(CharSequence text)
    {
        this.text = text;

        backgroundButton.setText(text);
        foregroundButton.setText(text);
    }
    //endregion
}
