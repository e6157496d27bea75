/*
 * Header row with a title, an expand toggle and a selector of resource variants. The constructor
 * inflates and binds the children, applies the title attribute and fills sample data in edit mode.
 * It then subscribes to the selector, so each choice reaches the ResourceSelectedListener as a
 * ResourceId, or as null when cleared. The expanded state lives only in the expand button's
 * checked state; both the click handler and setExpanded report it to the
 * ExpandedCollapsedListener.
 */
package com.jw.devassist.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.devassist.R;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jw.base.ui.views.CheckableImageButton;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;

import app.choice.ChoiceList;
import app.choice.ChoicePropertyView;
import app.styleables.StyleableIds;
import resources.cache.ResourceId;
import resources.cache.ResourceIdList;

import java.util.Collections;

public class ResourceExpandableHeaderView extends LinearLayout
{
    //region Listener
    public interface ResourceSelectedListener
    {
        /**
         * Receives null when the selection is cleared.
         */
        void onResourceSelected(ResourceId selectedResourceId);
    }

    public interface ExpandedCollapsedListener
    {
        void onExpandedChanged(boolean isExpanded);
    }
    //endregion

    //region Bound
    @BindView(R.id.header_expand_view) protected CheckableImageButton expandButton;
    @BindView(R.id.header_title_textView) protected TextView headerTitleView;
    @BindView(R.id.header_resource_variants_view) protected ResourceSelectionPropertyView resourceSelectionView;
    //endregion

    private ExpandedCollapsedListener expandedCollapsedListener;
    private ResourceSelectedListener resourceSelectedListener;
    /**
     * Created by the first setResourceVariants call and reused for later data.
     */
    private ResourceSelectionPropertyAdapter adapter;

    //region Constructors
    public ResourceExpandableHeaderView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        inflate(context, R.layout.view_resource_expandable_header, this);
        ButterKnife.bind(this);

        // Runs after binding, because setHeaderTitle writes to the bound title view.
        readAttributes(context, attributeSet);

        setupEditModePreview();

        // Registered once here; each event goes to whichever resourceSelectedListener is set at
        // that moment, so the listener can be set or replaced later.
        resourceSelectionView.addSelectionListener(new ChoicePropertyView.SelectionListener<CharSequence>()
        {
            @Override
            public void onSelectionChanged(ChoiceList<CharSequence> choiceList, int oldPosition, int newPosition, Object item)
            {
                // Items that are not ResourceIds are ignored, and no callback fires for them.
                if (item instanceof ResourceId && resourceSelectedListener != null)
                {
                    resourceSelectedListener.onResourceSelected((ResourceId)item);
                }
            }

            @Override
            public void onSelectionCleared(ChoiceList<CharSequence> choiceList)
            {
                if (resourceSelectedListener != null)
                {
                    resourceSelectedListener.onResourceSelected(null);
                }
            }
        });
    }
    //endregion

    //region Attributes
    protected void readAttributes(Context context, AttributeSet attributeSet)
    {
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attributeSet, StyleableIds.ResourceExpandableHeaderView, 0, 0);
        try
        {
            setHeaderTitle(ta.getText(R.styleable.ResourceExpandableHeaderView_headerTitle));
        }
        finally
        {
            ta.recycle();
        }
    }

    //endregion

    //region Lifecycle
    protected void setupEditModePreview()
    {
        if (isInEditMode())
        {
            setHeaderTitle("Title");
            // Fills in sample data only inside the layout editor.
            setResourceVariants(new ResourceIdList(Collections.singletonList(ResourceId.forId(null, "testResource", null))));
        }
    }

    //endregion

    //region State
    public boolean isExpanded()
    {
        // Reads the checked state of the expand button; no separate field holds it.
        return expandButton.isChecked();
    }
    //endregion

    //region Actions
    @OnClick(R.id.header_expand_view)
    protected void onExpandButtonClick()
    {
        // Toggles first so the listener receives the new state.
        expandButton.toggle();

        if (expandedCollapsedListener != null)
        {
            expandedCollapsedListener.onExpandedChanged(isExpanded());
        }
    }
    //endregion

    //region PUBLIC API
    public void setExpanded(boolean expanded)
    {
        // The listener is notified even when the state does not change.
        expandButton.setChecked(expanded);

        if (expandedCollapsedListener != null)
        {
            expandedCollapsedListener.onExpandedChanged(expanded);
        }
    }

    public void setExpandedCollapsedListener(ExpandedCollapsedListener listener)
    {
        // Replaces any earlier listener; null stops notifications because the callers check for
        // it.
        this.expandedCollapsedListener = listener;
    }

    public void setHeaderTitle(CharSequence headerTitle)
    {
        this.headerTitleView.setText(headerTitle);
    }

    public void setResourceSelectedListener(ResourceSelectedListener listener)
    {
        this.resourceSelectedListener = listener;
    }

    public void setResourceVariants(ResourceIdList resourceVariantIds)
    {
        if (adapter == null)
        {
            adapter = new ResourceSelectionPropertyAdapter(getContext());

            resourceSelectionView.setAdapter(adapter);
        }

        // A null or empty list hides the selector, but the adapter still receives the data,
        // including null.
        resourceSelectionView.setVisibility(resourceVariantIds != null && resourceVariantIds.size() > 0 ? View.VISIBLE : View.GONE);

        adapter.setData(resourceVariantIds);
    }

    public void setResourceVariantsBackground(int color)
    {
        // Tints the selector background with one colour for every state.
        resourceSelectionView.setBackgroundTintList(ColorStateList.valueOf(color));
    }
    //endregion
}
