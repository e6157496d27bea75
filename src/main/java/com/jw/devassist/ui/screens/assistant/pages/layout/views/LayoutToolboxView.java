/*
 * Hosts the layout assistant's toolbox: pickers for frame mode, grid and unit, views for the
 * selected and reference frames, and the distances between those two frames. User actions from the
 * pickers, from the alternative-frame choices and from the promote button go to the LayoutView
 * presenter, and are dropped while no presenter is set. The presenter pushes its state back
 * through the public setters. Each frame update first ends the matching reveal animations, then
 * runs on the view's message queue if the view is attached, or immediately if it is not. Promoting
 * a selection reveals an overlay frame over the reference frame while the selected frame is
 * revealed out; when the overlay reveal ends, the reference view takes the frame and the overlay
 * fades.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.util.SizeF;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jw.devassist.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jw.devassist.ui.properties.DistancePropertyView;
import com.jw.devassist.ui.properties.SizePropertyView;
import com.jw.devassist.ui.properties.text.TextSelectionPropertyView;
import com.jw.devassist.ui.properties.text.TextWithDetailsSelectionPropertyView;
import com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters.FrameModesPropertyAdapter;
import com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters.GridsPropertyAdapter;
import com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters.UnitsPropertyAdapter;

import app.analytics.Analytics;

import view.animation.AnimationHelper;
import view.animation.Direction;

import app.choice.ChoiceList;
import app.choice.ChoicePropertyView;

import details.TextWithDetails;

import events.EventType;
import events.LayoutEvent;
import events.ParamKey;

import app.layout2.FrameMode;
import app.layout2.GridSpec;
import app.layout2.LayoutFrameSource;
import app.layout2.LayoutView;

import geometry.MathUtils;

import app.util.ViewGeometry;

import app.ui.units.DensityHelper.DimensionUnit;

import java.util.Collections;
import java.util.List;

/**
 * There is no (Context, AttributeSet) constructor, so this view is built in code rather than
 * inflated from XML; the lint warning is suppressed for that reason.
 */
@SuppressLint("ViewConstructor")
public class LayoutToolboxView extends FrameLayout {

    /**
     * Adapters that supply each picker's choices; their data is set by the setSupported methods.
     */
    final FrameModesPropertyAdapter frameModesAdapter;
    final GridsPropertyAdapter gridsAdapter;
    final UnitsPropertyAdapter unitsAdapter;
    /**
     * Target for user actions. It stays null until setPresenter is called, and every listener
     * below returns early while it is null.
     */
    LayoutView presenter;
    /**
     * Reveal of the overlay over the reference frame; it is ended before each new reference update
     * or promotion.
     */
    Animator overlayAnimator;
    /**
     * Reveal-out of the selected frame; it is ended before each new selection or promotion.
     */
    Animator selectedFrameAnimator;

    Handler handler = new Handler();

    @BindView(R.id.frameModes)
    TextWithDetailsSelectionPropertyView frameModesPropertyView;

    @BindView(R.id.grids)
    TextSelectionPropertyView gridsPropertyView;

    @BindView(R.id.units)
    TextSelectionPropertyView unitsPropertyView;

    @BindView(R.id.selectedFrame)
    LayoutFrameView selectedFrameView;

    @BindView(R.id.referenceFrame)
    LayoutFrameView referenceFrameView;

    /**
     * Overlay laid over the reference frame only during the promote animation.
     */
    @BindView(R.id.selectedOverReferenceFrameView)
    LayoutFrameView selectedOverReferenceFrameView;

    @BindView(R.id.relativeToTextView)
    TextView relativeToTextView;

    @BindView(R.id.withSizeTextView)
    TextView withSizeTextView;

    @BindView(R.id.promoteSelectionToRelativeButton)
    ImageButton promoteSelectionToRelativeButton;

    @BindView(R.id.relationPropertiesViewGroup)
    ViewGroup relationPropertiesViewGroup;

    @BindView(R.id.relationLeftDistanceView)
    DistancePropertyView relationLeftDistanceView;

    @BindView(R.id.relationTopDistanceView)
    DistancePropertyView relationTopDistanceView;

    @BindView(R.id.relationRightDistanceView)
    DistancePropertyView relationRightDistanceView;

    @BindView(R.id.relationBottomDistanceView)
    DistancePropertyView relationBottomDistanceView;

    @BindView(R.id.relationSizeView)
    SizePropertyView relationSizeView;

    public LayoutToolboxView(Context context) {
        // Passes null attributes, because this view is only ever created in code.
        super(context, null);

        inflate(context, R.layout.assistant_page_layout, this);
        // Binding must happen before the adapter and listener setup below, which dereferences the
        // bound views.
        ButterKnife.bind(this);

        frameModesAdapter = new FrameModesPropertyAdapter(context);
        frameModesPropertyView.setAdapter(frameModesAdapter);

        gridsAdapter = new GridsPropertyAdapter(context);
        gridsPropertyView.setAdapter(gridsAdapter);

        unitsAdapter = new UnitsPropertyAdapter();
        unitsPropertyView.setAdapter(unitsAdapter);

        // Alternatives picked inside either frame view are forwarded to the presenter as the new
        // selected or reference frame.
        selectedFrameView.setAlternativeFrameListener(this::onSelectedFrameChanged);

        referenceFrameView.setAlternativeFrameListener(this::onReferenceFrameChanged);

        frameModesPropertyView.addSelectionListener(new ChoicePropertyView.SelectionListener<TextWithDetails>() {
            @Override
            public void onSelectionChanged(ChoiceList<TextWithDetails> model, int oldPosition, int newPosition, Object item) {
                if (presenter == null) {
                    return;
                }

                // The item is the picker value for the chosen entry, cast to FrameMode.
                presenter.setFrameMode((FrameMode) item);

                Analytics.logItemEvent(EventType.select, LayoutEvent.assist_layout_frameMode, Analytics.createParameter(ParamKey.item_name, item));
            }

            @Override
            public void onSelectionCleared(ChoiceList<TextWithDetails> model) {

            }
        });

        gridsPropertyView.addSelectionListener(new ChoicePropertyView.SelectionListener<CharSequence>() {
            @Override
            public void onSelectionChanged(ChoiceList<CharSequence> model, int oldPosition, int newPosition, Object item) {
                if (presenter == null) {
                    return;
                }

                presenter.setGrid((GridSpec) item);

                Analytics.logItemEvent(EventType.select, LayoutEvent.assist_layout_grid, Analytics.createParameter(ParamKey.item_name, item));
            }

            // Clearing the grid picker removes the grid and logs the item name "none".
            @Override
            public void onSelectionCleared(ChoiceList<CharSequence> model) {
                if (presenter == null) {
                    return;
                }

                presenter.setGrid(null);

                Analytics.logItemEvent(EventType.select, LayoutEvent.assist_layout_grid, Analytics.createParameter(ParamKey.item_name, "none"));
            }
        });

        unitsPropertyView.addSelectionListener(new ChoicePropertyView.SelectionListener<CharSequence>() {
            @Override
            public void onSelectionChanged(ChoiceList<CharSequence> model, int oldPosition, int newPosition, Object item) {
                if (presenter == null) {
                    return;
                }

                presenter.setUnit((DimensionUnit) item);

                Analytics.logItemEvent(EventType.select, LayoutEvent.assist_layout_units, Analytics.createParameter(ParamKey.item_name, item));
            }

            @Override
            public void onSelectionCleared(ChoiceList<CharSequence> model) {
            }
        });
    }

    private void onSelectedFrameChanged(LayoutFrameSource frame) {
        if (presenter == null) {
            return;
        }

        presenter.setSelectedFrame(frame);
    }

    private void onReferenceFrameChanged(LayoutFrameSource frame) {
        if (presenter == null) {
            return;
        }

        presenter.setReferenceFrame(frame);
    }

    private void updateReferenceFrame(LayoutFrameSource element, List<LayoutFrameSource> alternatives) {
        referenceFrameView.bindFrame(element, alternatives);
    }

    private void clearSelectedFrame() {
        selectedFrameView.bindFrame(null, Collections.emptyList());
    }

    private void finishReferenceFrameIn(LayoutFrameSource element, List<LayoutFrameSource> alternatives) {
        referenceFrameView.bindFrame(element, alternatives);
        AnimationHelper.fadeOut(selectedOverReferenceFrameView, null);
    }

    private void animateSelectionToReference(LayoutFrameSource element, List<LayoutFrameSource> alternatives) {
        // Both on-screen rectangles are used to turn the button's center into each frame view's
        // own coordinates, so each reveal appears to start at the button.
        Rect promoteSelectionRect = ViewGeometry.getViewRectOnScreen(promoteSelectionToRelativeButton, null);
        // The reveal radius comes from the button's width and height, so it scales with the button
        // size.
        float animationRadius = MathUtils.halfMin(promoteSelectionRect.width(), promoteSelectionRect.height());

        Rect selectedFrameRect = ViewGeometry.getViewRectOnScreen(selectedFrameView, null);

        Point outPoint = new Point(promoteSelectionRect.centerX(), promoteSelectionRect.centerY());
        // Example: the button's center is at screen (300, 500) and the selected frame's top-left
        // is at (100, 450), so outPoint becomes (200, 50) inside that view.
        outPoint.offset(-selectedFrameRect.left, -selectedFrameRect.top);

        Rect referenceFrameRect = ViewGeometry.getViewRectOnScreen(referenceFrameView, null);
        Point inPoint = new Point(promoteSelectionRect.centerX(), promoteSelectionRect.centerY());
        inPoint.offset(-referenceFrameRect.left, -referenceFrameRect.top);

        // Only a visible selected frame is revealed out. When that reveal ends, clearSelectedFrame
        // binds null to the view.
        if (selectedFrameView.getVisibility() == VISIBLE) {
            selectedFrameAnimator = AnimationHelper.reveal(Direction.Out, selectedFrameView, outPoint, animationRadius, this::clearSelectedFrame);
        }

        // The overlay is bound before its reveal starts, so the new frame is what appears.
        selectedOverReferenceFrameView.bindFrame(element, alternatives);
        // When the reveal ends, the reference view takes the same frame and the overlay fades out,
        // so the switch is hidden behind it.
        overlayAnimator = AnimationHelper.reveal(Direction.In, selectedOverReferenceFrameView, inPoint, animationRadius, () -> finishReferenceFrameIn(element, alternatives));
    }

    private void updateSelectedFrame(LayoutFrameSource element, List<LayoutFrameSource> alternatives) {
        if (element != null) {
            selectedFrameView.setVisibility(VISIBLE);
            selectedFrameView.bindFrame(element, alternatives);
        } else {
            // INVISIBLE keeps the view's layout space and leaves its last bound content in place
            // rather than clearing it.
            selectedFrameView.setVisibility(INVISIBLE);
        }
    }

    // Posts the task to the view's queue once attached, otherwise runs it right away.
    private void runWhenAttached(Runnable task) {
        if (isAttachedToWindow()) {
            post(task);
        } else {
            task.run();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Clicks reach this method through the listener set up by the binding class.
     */
    @OnClick(R.id.promoteSelectionToRelativeButton)
    void onPromoteSelectedToRelativeButtonClick() {
        if (presenter == null) {
            return;
        }

        Analytics.logItemEvent(EventType.select, LayoutEvent.assist_layout_promoteSelectedToRelative);

        // The presenter decides what promotion means; the animation is expected to come back
        // through setSelectedOverReferenceFrame.
        presenter.commitSelection();
    }

    public void setReferenceFrame(LayoutFrameSource element, List<LayoutFrameSource> alternatives) {
        // The running overlay reveal is ended first, so the new reference binding does not run
        // while that reveal is still under way.
        AnimationHelper.finishAnimator(overlayAnimator);
        runWhenAttached(() -> updateReferenceFrame(element, alternatives));
    }

    public void setSelectedOverReferenceFrame(LayoutFrameSource element, List<LayoutFrameSource> alternatives) {
        // Both reveals are ended so a new promotion starts from views at rest.
        AnimationHelper.finishAnimator(selectedFrameAnimator);
        AnimationHelper.finishAnimator(overlayAnimator);
        runWhenAttached(() -> animateSelectionToReference(element, alternatives));
    }

    public void updateRelationDistances(LayoutFrameSource selected, LayoutFrameSource reference) {
        boolean wasVisible = this.relationPropertiesViewGroup.getVisibility() == VISIBLE;
        // The relation values need both frames; if either one is null the group is hidden.
        boolean isVisible = selected != null && reference != null;

        // A fade on the parent runs only when visibility actually flips, not on every update.
        if (wasVisible != isVisible) {
            TransitionManager.beginDelayedTransition((ViewGroup) this.relationPropertiesViewGroup.getParent(), new Fade());
            this.relationPropertiesViewGroup.setVisibility(isVisible ? VISIBLE : GONE);
        }

        if (isVisible) {
            // Left and top are selected minus reference; right and bottom are reference minus
            // selected. All four are positive when the selected frame lies inside the reference.
            // Example: reference left 0 and right 100, selected left 10 and right 80, gives left
            // 10 and right 20.
            this.relationLeftDistanceView.setPropertyValue(selected.getFrame().left() - reference.getFrame().left());
            this.relationTopDistanceView.setPropertyValue(selected.getFrame().top() - reference.getFrame().top());
            this.relationRightDistanceView.setPropertyValue(reference.getFrame().right() - selected.getFrame().right());
            this.relationBottomDistanceView.setPropertyValue(reference.getFrame().bottom() - selected.getFrame().bottom());
            this.relationSizeView.setPropertyValue(new SizeF(selected.getWidth(), selected.getHeight()));
        }
    }

    public void setSelectedFrame(LayoutFrameSource element, List<LayoutFrameSource> alternatives) {
        AnimationHelper.finishAnimator(selectedFrameAnimator);
        runWhenAttached(() -> updateSelectedFrame(element, alternatives));
    }

    public void setFrameMode(FrameMode frameMode) {
        // This is an identity comparison, so the picker is set only when it holds a different
        // object.
        if (frameModesPropertyView.getSelectedValue() != frameMode) {
            frameModesPropertyView.setSelectedValue(frameMode);
        }
    }

    public void setGrid(GridSpec grid) {
        if (gridsPropertyView.getSelectedValue() != grid) {
            gridsPropertyView.setSelectedValue(grid);
        }
    }

    public void setPresenter(LayoutView presenter) {
        this.presenter = presenter;
    }

    public void setSupportedFrameModes(List<FrameMode> frameModes) {
        frameModesAdapter.setData(frameModes);
    }

    public void setSupportedGrids(List<GridSpec> grids) {
        gridsAdapter.setData(grids);
    }

    public void setSupportedUnits(List<DimensionUnit> units) {
        unitsAdapter.setData(units);
    }

    /**
     * The unit reaches the picker, the grid labels, all three frame views and the five relation
     * views, so every dimension shown uses it.
     */
    public void setUnit(DimensionUnit unit) {
        if (unitsPropertyView.getSelectedValue() != unit) {
            unitsPropertyView.setSelectedValue(unit);
        }

        gridsAdapter.setDisplayUnit(unit);

        selectedFrameView.setUnit(unit);

        selectedOverReferenceFrameView.setUnit(unit);

        referenceFrameView.setUnit(unit);

        relationLeftDistanceView.setPropertyValueUnits(unit);
        relationTopDistanceView.setPropertyValueUnits(unit);
        relationRightDistanceView.setPropertyValueUnits(unit);
        relationBottomDistanceView.setPropertyValueUnits(unit);
        relationSizeView.setPropertyValueUnits(unit);
    }
}
