/*
 * Shows a CharSequence value verbatim in the bottom group, reusing the float layout and its value
 * text view instead of a layout of its own. The constructor inflates that layout, finds the text
 * view, then reads attributes and previews the string Value for the text attribute.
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
import resources.cache.ResourceIdList;

@KeepNotObfuscated
public class TextAttributePropertyView
        extends AttributePropertyView<CharSequence> {

    public static final Class<CharSequence> type = CharSequence.class;

    private TextView valueTextView;
    public TextAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_helper_dialog_properties_attribute_float, getValueBottomView());

        valueTextView = getValueBottomView().findViewById(R.id.view_helper_dialog_properties_attribute_float_value_text);

        readAttributes(context, attrs);
        previewInEditMode();
    }

    @Override
    protected void showPreview(CharSequence name) {
        setProperty(name, new AttributeValue<>(Attribute.RuntimeAttributes.text, "Value"));
    }

    @Override
    public Class<CharSequence> getType() {
        return type;
    }

    @Override
    protected void bindValue(ResourceIdList resources, CharSequence value) {
        // Null hides the group and keeps the old text.
        if (value != null) {
            getValueBottomView().setVisibility(View.VISIBLE);
            // The text is set without any formatting, so spans in a styled CharSequence reach the
            // TextView.
            valueTextView.setText(value);
        } else getValueBottomView().setVisibility(View.GONE);
    }
}
