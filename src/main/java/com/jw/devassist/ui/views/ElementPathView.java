/*
 * Compound view that shows three parts of an accessibility node's label, each in its own TextView,
 * and hides any part that is absent. The constructor inflates the layout and binds the three
 * views. Only then does it apply the optional colour and text-size attributes, because those
 * setters write to the bound views. setElement builds a NodeLabel and sends its viewId,
 * secondaryName and label fields to the class, type and text views.
 */
package com.jw.devassist.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.devassist.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.NodeLabel;
import app.styleables.StyleableIds;

import samples.SampleElements;

public class ElementPathView extends LinearLayout
{
    @BindView(R.id.element_label_type_text_view) protected TextView classTextView;
    @BindView(R.id.resource_type_id_view) protected TextView idTypeTextView;
    @BindView(R.id.element_label_text_view) protected TextView textView;

    public ElementPathView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        View.inflate(context, R.layout.view_element_path, this);
        ButterKnife.bind(this);

        // Each setter runs only for an attribute that is present, so the layout's own defaults
        // stay otherwise; the typed array is recycled even if a setter throws.
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, StyleableIds.ElementPathView);
        try
        {
            if (ta.hasValue(R.styleable.ElementPathView_primaryColor)) setPrimaryColor(ta.getColorStateList(R.styleable.ElementPathView_primaryColor));
            if (ta.hasValue(R.styleable.ElementPathView_secondaryColor)) setSecondaryColor(ta.getColorStateList(R.styleable.ElementPathView_secondaryColor));
            if (ta.hasValue(R.styleable.ElementPathView_accentColor)) setAccentColor(ta.getColorStateList(R.styleable.ElementPathView_accentColor));
            // getDimension already returns pixels, which matches the pixel-unit setter.
            if (ta.hasValue(R.styleable.ElementPathView_textSize)) setTextSizePixels(ta.getDimension(R.styleable.ElementPathView_textSize, 0f));
        }
        finally
        {
            ta.recycle();
        }

        previewInEditMode();
    }

    /**
     * A null text hides the view and clears it, while any non-null text, even an empty one, is
     * shown.
     */
    private void setTextOrHide(TextView tv, CharSequence text)
    {
        if (text != null)
        {
            tv.setText(text);
            tv.setVisibility(VISIBLE);
        } else
        {
            tv.setVisibility(GONE);
            tv.setText("");
        }
    }

    protected void previewInEditMode()
    {
        if (isInEditMode())
        {
            // Gives the view sample content only inside a layout editor preview.
            setElement(SampleElements.sampleElement);
        }
    }

    /**
     * Accent maps to idTypeTextView, primary to textView and secondary to classTextView; the
     * setters below use the same mapping.
     */
    public ColorStateList getAccentColors()
    {
        return idTypeTextView.getTextColors();
    }

    public ColorStateList getPrimaryColors()
    {
        return textView.getTextColors();
    }

    public ColorStateList getSecondaryColors()
    {
        return classTextView.getTextColors();
    }

    public void setAccentColor(int color)
    {
        setAccentColor(ColorStateList.valueOf(color));
    }

    public void setAccentColor(ColorStateList colorStateList)
    {
        idTypeTextView.setTextColor(colorStateList);
    }

    public void setElement(AccessibilityNode element)
    {
        if (element != null)
        {
            // Any of the three label fields may be null, and setTextOrHide then hides the matching
            // view.
            NodeLabel label = NodeLabel.from(element, true, true);

            setTextOrHide(classTextView, label.viewId);
            setTextOrHide(idTypeTextView, label.secondaryName);
            setTextOrHide(textView, label.label);
        }
        else
        {
            // A null element hides and clears all three views.
            setTextOrHide(classTextView, null);
            setTextOrHide(idTypeTextView, null);
            setTextOrHide(textView, null);
        }
    }

    public void setPrimaryColor(int color)
    {
        setPrimaryColor(ColorStateList.valueOf(color));
    }

    public void setPrimaryColor(ColorStateList colorStateList)
    {
        textView.setTextColor(colorStateList);
    }

    public void setSecondaryColor(int color)
    {
        setSecondaryColor(ColorStateList.valueOf(color));
    }

    public void setSecondaryColor(ColorStateList colorStateList)
    {
        classTextView.setTextColor(colorStateList);
    }

    /**
     * Applies one pixel size to all three views so they keep the same size.
     */
    public void setTextSizePixels(float sizeInPixels)
    {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPixels);
        classTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPixels);
        idTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPixels);
    }
}
