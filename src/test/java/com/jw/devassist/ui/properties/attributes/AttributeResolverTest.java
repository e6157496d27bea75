/*
 * Builds the property view that AttributeResolver picks for an attribute's type, fills it with a
 * value, and checks how a missing value is displayed.
 */
package com.jw.devassist.ui.properties.attributes;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.jw.devassist.R;

import attribute.Attribute;
import attribute.AttributeValue;
import model.types.DimensionValue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AttributeResolverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Labels the view with the attribute's readable name and passes an AttributeValue pairing the
     * attribute with the given value, which may be null.
     */
    @SuppressWarnings("unchecked")
    private View show(Attribute attribute, Object value) {
        AttributePropertyView view = AttributeResolver.createPropertyView(context, attribute.getType());
        view.setProperty(context.getText(attribute.getReadableName()), new AttributeValue(attribute, value));
        return view;
    }

    @Test
    public void anAttributeWithoutValueShowsNoValue() {
        View missing = show(Attribute.RuntimeAttributes.textSize, null);
        // The value text's grandparent is the block that holds the value. With a null value it is
        // GONE, not shown with empty text.
        assertEquals(View.GONE, ((View) missing.findViewById(R.id.view_helper_dialog_properties_attribute_float_value_text)
                .getParent().getParent()).getVisibility());
    }
}
