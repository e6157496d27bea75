/*
 * Shows one layout frame's styled label and size, and lets the user pick from alternative frames
 * when there are any. bindFrame stores the frame and styles its label. With no alternatives it
 * shows a plain text view; otherwise it shows a choice view whose list is a header followed by one
 * selectable entry per alternative. The size view gets the frame's width and height, or is cleared
 * when there is no frame. updateAlternatives keeps a copy of the last list so the choice entries
 * are rebuilt only when it changes. Picking an entry hands that entry's frame to the
 * AlternativeFrameListener, if one is set.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.devassist.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.devassist.ui.properties.SizePropertyView;
import com.jw.devassist.ui.properties.actions.ActionItem;
import com.jw.devassist.ui.properties.actions.ActionSelectionPropertyView;

import app.choice.ChoiceList;
import app.choice.ChoicePropertyView;

import app.crop2.CropInfos;

import app.layout2.LayoutFrameSource;

import samples.SampleElements;

import text.format.LabelUtils;

import app.styleables.StyleableIds;

import app.ui.units.DensityHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LayoutFrameView extends LinearLayout {
    /**
     * Receives the alternative frame stored with the entry the user picked.
     */
    public interface AlternativeFrameListener {
        void onFrameSelected(LayoutFrameSource frame);
    }

    @BindView(R.id.frame)
    protected TextView frameView;

    @BindView(R.id.frameAndAlternatives)
    protected ActionSelectionPropertyView frameAndAlternativesView;

    @BindView(R.id.sizePropertyView)
    protected SizePropertyView sizePropertyView;

    /**
     * Model for frameAndAlternativesView: position 0 is the header with a null value, and each
     * later entry pairs an alternative frame with its label.
     */
    private final ChoiceList<ActionItem> itemList = new ChoiceList<>();
    /**
     * Copy of the last alternatives list, compared with equals to decide whether itemList must be
     * rebuilt.
     */
    private final List<LayoutFrameSource> alternatives = new ArrayList<>();
    private LayoutFrameSource frame;
    /**
     * Styled label of the current frame; its old value is passed back into styleLabeled on the
     * next bind.
     */
    private CharSequence frameText;
    private int secondaryTextColor;
    /**
     * Header row of the choice list; its text stays null unless the frameHeader attribute is set.
     */
    private ActionItem headerItem = new ActionItem(ActionItem.ActionType.Header, null, null);

    private AlternativeFrameListener alternativeFrameListener;

    public LayoutFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.fragment_layout_frame, this);
        ButterKnife.bind(this);

        TypedValue typedValue = new TypedValue();
        // Resolves the theme's secondary text color once, following references; labels built later
        // use it for their styling.
        context.getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
        secondaryTextColor = typedValue.data;

        // Runs before the preview bind and before any alternatives list is built, so headerItem
        // already carries the frameHeader text.
        applyStyledAttributes(context, attrs);
        initEditModePreview();


        // The item passed here is the value stored with the picked entry, which is the alternative
        // frame added in updateAlternatives.
        frameAndAlternativesView.addSelectionListener(new ChoicePropertyView.SelectionListener<ActionItem>() {
            @Override
            public void onSelectionChanged(ChoiceList<ActionItem> model, int oldPosition, int newPosition, Object item) {
                if (alternativeFrameListener != null) {
                    alternativeFrameListener.onFrameSelected((LayoutFrameSource) item);
                }
            }

            @Override
            public void onSelectionCleared(ChoiceList<ActionItem> model) {
            }
        });

    }

    protected void applyStyledAttributes(Context context, AttributeSet attrs) {
        // recycle sits in finally so the TypedArray is returned even if reading the attribute
        // throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.LayoutFrameView);

        try {
            if (a.hasValue(R.styleable.LayoutFrameView_frameHeader)) {
                this.headerItem = new ActionItem(ActionItem.ActionType.Header, a.getString(R.styleable.LayoutFrameView_frameHeader), null);
            }
        } finally {
            a.recycle();
        }
    }

    protected void initEditModePreview() {
        if (isInEditMode()) {
            // Sample frame with no alternatives, so the layout editor previews the plain-text
            // layout.
            bindFrame(CropInfos.ofSource(SampleElements.sampleElement), Collections.emptyList());

            setUnit(DensityHelper.DimensionUnit.px);
        }
    }

    public void bindFrame(LayoutFrameSource frame, List<LayoutFrameSource> alternatives) {
        // A null frame leads to empty text, a hidden choice view and a cleared size.
        this.frame  = frame;
        // The previous frameText is passed to styleLabeled along with the new frame.
        this.frameText = this.frame  != null ? LabelUtils.styleLabeled(this.frame .getTertiaryFrame(), 0, secondaryTextColor, frameText) : null;

        // Runs before the branch below so itemList already matches the new alternatives when it is
        // handed to the choice view.
        boolean alternativesUpdated = updateAlternatives(alternatives);

        if (this.frame  != null) {
            // Example: with no alternatives the text view shows the label. With two alternatives
            // the choice view shows the label as its name and lists the header plus two selectable
            // entries.
            if (alternatives.isEmpty()) {
                frameView.setVisibility(View.VISIBLE);
                frameAndAlternativesView.setVisibility(View.GONE);

                frameView.setText(frameText);

                // The hidden choice view still gets the rebuilt, header-only list so it does not
                // keep entries from an older frame.
                if (alternativesUpdated) {
                    frameAndAlternativesView.setPropertyValue(itemList);
                }
            } else {
                frameView.setVisibility(View.GONE);
                frameAndAlternativesView.setVisibility(View.VISIBLE);

                // setProperty replaces both the name and the list; when the list is unchanged only
                // the name is refreshed and the existing list stays in place.
                if (alternativesUpdated) {
                    frameAndAlternativesView.setProperty(frameText, itemList);
                } else {
                    frameAndAlternativesView.setPropertyName(frameText);
                }
            }

            sizePropertyView.setPropertyValue(new SizeF(this.frame.getWidth(), this.frame.getHeight()));
        } else {
            frameView.setVisibility(View.VISIBLE);
            frameView.setText(null);

            frameAndAlternativesView.setVisibility(View.GONE);

            sizePropertyView.setPropertyValue(null);
        }
    }

    // Rebuilds the choice list only when the alternatives changed; returns whether it did.
    public boolean updateAlternatives(List<LayoutFrameSource> alternatives) {
        // List equals compares elements in order, so a new list holding the same frames causes no
        // rebuild. The argument must not be null: equals returns false and addAll then throws.
        if (!this.alternatives.equals(alternatives)) {
            this.alternatives.clear();
            this.alternatives.addAll(alternatives);

            this.itemList.clear();

            itemList.selectValue(0);

            // The header takes position 0 with a null value, so selectable alternatives start at
            // position 1.
            itemList.add(null, headerItem);

            for (LayoutFrameSource alternative : this.alternatives) {
                // Each alternative is styled with no previous label to reuse.
                CharSequence itemText = LabelUtils.styleLabeled(alternative.getTertiaryFrame(), 0, secondaryTextColor, null);

                itemList.add(alternative, new ActionItem(ActionItem.ActionType.Selectable, itemText, null));
            }

            return true;
        }

        return false;
    }

    public LayoutFrameSource getFrame() {
        return frame;
    }

    public void setAlternativeFrameListener(AlternativeFrameListener alternativeFrameListener) {
        this.alternativeFrameListener = alternativeFrameListener;
    }

    /**
     * Only the size view shows dimensions here, so it is the only child that gets the unit.
     */
    public void setUnit(DensityHelper.DimensionUnit unit) {
        sizePropertyView.setPropertyValueUnits(unit);
    }
}
