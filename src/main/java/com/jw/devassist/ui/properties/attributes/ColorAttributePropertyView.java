/*
 * Shows a ColorStateList as a hex string in the bottom group and as a tinted swatch in the end
 * group. Only the list's default color is displayed; colors for other states are not shown. The
 * constructor inflates one layout into each group before finding the views, and showPreview feeds
 * in solid red.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import attribute.Attribute;
import attribute.AttributeValue;
import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.R;
import text.format.ColorFormatter;
import resources.cache.ResourceIdList;

@KeepNotObfuscated
public class ColorAttributePropertyView
        extends AttributePropertyView<ColorStateList> {

    public static final Class<ColorStateList> type = ColorStateList.class;
    private final View swatchView;
    private final TextView hexTextView;

    public ColorAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_helper_dialog_properties_attribute_color, getValueBottomView());
        // Each layout goes into its own group, so the lookups below search the matching group.
        inflate(context, R.layout.view_helper_dialog_properties_attribute_color_swatch, getValueEndView());

        hexTextView = getValueBottomView().findViewById(R.id.view_helper_dialog_properties_attribute_color_hex_text);
        swatchView = getValueEndView().findViewById(R.id.view_helper_dialog_properties_attribute_color_hex_background);

        readAttributes(context, attrs);
        previewInEditMode();
    }

    @Override
    protected void showPreview(CharSequence name) {
        setProperty(name, new AttributeValue<>(
                Attribute.RuntimeAttributes.textColor,
                ColorStateList.valueOf(Color.RED)));
    }

    @Override
    public Class<ColorStateList> getType() {
        return type;
    }

    @Override
    protected void bindValue(ResourceIdList resources, ColorStateList value) {
        if (value != null) {
            // Both displays use this single color; for the preview's
            // ColorStateList.valueOf(Color.RED), red is passed both to the formatter and to the
            // tint.
            int color = value.getDefaultColor();

            getValueEndView().setVisibility(View.VISIBLE);
            getValueBottomView().setVisibility(View.VISIBLE);

            hexTextView.setText(ColorFormatter.toColorString(color));
            swatchView.getBackground().setTint(color);
        } else {
            getValueEndView().setVisibility(View.GONE);
            getValueBottomView().setVisibility(View.GONE);
        }
    }
}
