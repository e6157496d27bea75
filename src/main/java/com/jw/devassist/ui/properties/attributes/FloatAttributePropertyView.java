/*
 * Shows a Float value as text in the bottom group, formatted by FloatFormatter.formatNumber. The
 * constructor inflates the float layout into that group, finds its value text view, then reads
 * attributes and shows an edit-mode preview with an alpha of 0.123.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import attribute.Attribute;
import attribute.AttributeValue;
import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.R;
import text.format.FloatFormatter;
import resources.cache.ResourceIdList;

@KeepNotObfuscated
public class FloatAttributePropertyView
        extends AttributePropertyView<Float> {

    public static final Class<Float> type = Float.class;

    private TextView valueTextView;
    public FloatAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_helper_dialog_properties_attribute_float, getValueBottomView());

        // The text and dimension views look up this same id in their own layouts.
        valueTextView = getValueBottomView().findViewById(R.id.view_helper_dialog_properties_attribute_float_value_text);

        readAttributes(context, attrs);
        previewInEditMode();
    }

    @Override
    protected void showPreview(CharSequence name) {
        setProperty(name, new AttributeValue<>(Attribute.RuntimeAttributes.alpha, 0.123f));
    }

    @Override
    public Class<Float> getType() {
        return type;
    }

    @Override
    protected void bindValue(ResourceIdList resources, Float value) {
        // Null hides the bottom group and leaves the previous text in place.
        if (value != null) {
            getValueBottomView().setVisibility(View.VISIBLE);
            valueTextView.setText(FloatFormatter.formatNumber(value));
        } else getValueBottomView().setVisibility(View.GONE);
    }
}
