/*
 * Resolves the first node of a bundled layout through StyleAttributeResolver and checks what it
 * reads: typed dimensions, a colour state list and the view class. Attributes the node does not
 * set must be absent from the map. The ResourcesCache is built over the test application's own
 * package and resources. The xhdpi qualifier fixes the density, which keeps the pixel values of
 * the dimensions stable.
 */
package app.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.jw.devassist.R;

import java.util.Map;

import attribute.Attribute;
import attribute.AttributeValue;
import layout.hierarchy.ViewLayoutPosition;
import model.types.ClassNameValue;
import model.types.DimensionValue;
import resources.cache.ResourceId;
import resources.cache.ResourcesCache;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi", application = Application.class)
public class StyleAttributeResolverTest {

    @Test
    public void readsTheAttributesALayoutNodeSetsAndOnlyThose() {
        Context context = RuntimeEnvironment.getApplication();
        // The cache needs the package name, context and resources of the app whose layout is read;
        // here all three come from the test application.
        ResourcesCache cache = ResourcesCache.builder().packageName(context.getPackageName())
                .context(context).resources(context.getResources()).build();
        // Identifies the node by three things: its layout resource, its index 0 within that
        // layout, and its class name.
        ViewLayoutPosition position = ViewLayoutPosition.builder()
                .setLayout(new ResourceId(context.getResources(), R.layout.view_helper_dialog_properties_attribute_flags_flag))
                .setPositionInLayout(0).setClassName("android.widget.TextView").build();

        // getAttributes returns a map keyed by attribute; each entry's value field carries the
        // typed result that the assertions below cast and compare.
        Map<Attribute, AttributeValue> attributes = new StyleAttributeResolver()
                .resolveAttributesForView(cache, position, ResourceId.NONE).getAttributes();

        // Dimensions are kept in pixels with their kind; the unit is chosen when they are shown.
        assertEquals(new DimensionValue(24f, DimensionValue.DimensionType.TextSize),
                attributes.get(Attribute.ViewAttributes.textSize).value);
        // Padding carries the Offset kind, while the text size above carries TextSize, so each
        // dimension keeps what it measures alongside its pixel value.
        assertEquals(new DimensionValue(8f, DimensionValue.DimensionType.Offset),
                attributes.get(Attribute.ViewAttributes.paddingLeft).value);
        // The text colour comes back as a ColorStateList, so only its default colour is compared.
        assertEquals(0xFF212121, ((ColorStateList)
                attributes.get(Attribute.ViewAttributes.textColor).value).getDefaultColor());
        assertEquals("android.widget.TextView",
                ((ClassNameValue) attributes.get(Attribute.ViewAttributes.viewClass).value).getCanonicalName());
        // hint is not set on this node, so it has no key in the map at all, not even one with a
        // null value.
        assertFalse(attributes.containsKey(Attribute.ViewAttributes.hint));
    }
}
