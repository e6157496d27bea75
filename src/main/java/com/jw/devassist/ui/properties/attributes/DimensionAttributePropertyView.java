/*
 * Shows a DimensionValue as a formatted number and a separate unit name in the bottom group, both
 * produced by a DimensionFormatter built from the context. The formatter is created before the
 * layout is inflated, so it exists before any bind. showPreview uses an elevation of 16 with
 * DimensionType.Offset.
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
import text.format.DimensionFormatter;
import resources.cache.ResourceIdList;
import model.types.DimensionValue;

@KeepNotObfuscated
public class DimensionAttributePropertyView
        extends AttributePropertyView<DimensionValue> {

    public static final Class<DimensionValue> type = DimensionValue.class;

    private final DimensionFormatter formatter;
    private TextView valueTextView;
    private TextView unitTextView;

    public DimensionAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        formatter = new DimensionFormatter(context);

        inflate(context, R.layout.view_helper_dialog_properties_attribute_dimension, getValueBottomView());

        // The dimension layout carries the same value text id that the float view looks up in its
        // own layout.
        valueTextView = getValueBottomView().findViewById(R.id.view_helper_dialog_properties_attribute_float_value_text);
        unitTextView = getValueBottomView().findViewById(R.id.view_helper_dialog_properties_attribute_dimension_unit_text);

        readAttributes(context, attrs);
        previewInEditMode();
    }

    @Override
    protected void showPreview(CharSequence name) {
        setProperty(name, new AttributeValue<>(
                Attribute.ViewAttributes.elevation,
                new DimensionValue(16f, DimensionValue.DimensionType.Offset)));
    }

    @Override
    public Class<DimensionValue> getType() {
        return type;
    }

    @Override
    protected void bindValue(ResourceIdList resources, DimensionValue value) {
        // A null value hides the bottom group without clearing the old texts.
        if (value != null) {
            getValueBottomView().setVisibility(View.VISIBLE);
            // Value and unit go to separate text views, and the unit is handed to formatValue as
            // well.
            valueTextView.setText(formatter.formatValue(value.getValue(), value.getUnit()));
            unitTextView.setText(formatter.unitName(value.getUnit()));
        } else getValueBottomView().setVisibility(View.GONE);
    }
}
