package com.jw.devassist.ui.properties.attributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.jw.devassist.R;

import attribute.Attribute;
import attribute.AttributeValue;
import model.types.AccessibilityFlags;
import model.types.DimensionValue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi", application = Application.class)
public class AttributeResolverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private View show(Attribute attribute, Object value) {
        AttributePropertyView view = AttributeResolver.createPropertyView(context, attribute.getType());
        view.setProperty(context.getText(attribute.getReadableName()), new AttributeValue(attribute, value));
        return view;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachValueShowsInTheViewOfItsType() {
        View color = show(Attribute.RuntimeAttributes.textColor, ColorStateList.valueOf(0xFF3366CC));
        assertTrue(color instanceof ColorAttributePropertyView);
        assertEquals("#FF3366CC", text(color, R.id.view_helper_dialog_properties_attribute_color_hex_text));
        assertEquals("Text color", text(color, R.id.view_helper_dialog_properties_attribute_name));

        // 48 px at density 2, a text size, reads as 24 sp.
        View size = show(Attribute.RuntimeAttributes.textSize, new DimensionValue(48f, DimensionValue.DimensionType.TextSize));
        assertEquals("24", text(size, R.id.view_helper_dialog_properties_attribute_float_value_text));
        assertEquals("sp", text(size, R.id.view_helper_dialog_properties_attribute_dimension_unit_text));

        View flags = show(Attribute.RuntimeAttributes.accessibilityFlags, new AccessibilityFlags("visible", "enabled"));
        ViewGroup chips = flags.findViewById(R.id.view_helper_dialog_properties_attribute_flags_container);
        assertEquals(2, chips.getChildCount());
        assertEquals("enabled", ((TextView) chips.getChildAt(1)).getText().toString());

        View label = show(Attribute.RuntimeAttributes.text, "Send");
        assertEquals("Send", text(label, R.id.view_helper_dialog_properties_attribute_float_value_text));
        assertEquals("0.5", text(show(Attribute.RuntimeAttributes.alpha, 0.5f),
                R.id.view_helper_dialog_properties_attribute_float_value_text));
    }

    @Test
    public void anAttributeWithoutValueShowsNoValue() {
        View missing = show(Attribute.RuntimeAttributes.textSize, null);
        assertEquals(View.GONE, ((View) missing.findViewById(R.id.view_helper_dialog_properties_attribute_float_value_text)
                .getParent().getParent()).getVisibility());
    }
}
