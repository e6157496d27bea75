/*
 * Attribute row with no value views: bindValue does nothing, and a Void value can only be null, so
 * the row shows just the name and the resource list. showPreview builds a style attribute that
 * carries a resource id and a null value.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.util.AttributeSet;

import attribute.Attribute;
import attribute.AttributeValue;
import com.jw.base.annotations.KeepNotObfuscated;
import resources.cache.ResourceId;
import resources.cache.ResourceIdList;

@KeepNotObfuscated
public class VoidAttributePropertyView
        extends AttributePropertyView<Void> {

    public static final Class<Void> type = Void.class;

    public VoidAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
        previewInEditMode();
    }

    @Override
    protected void showPreview(CharSequence name) {
        setProperty(name, new AttributeValue<Void>(Attribute.ViewAttributes.style, null, ResourceId.forString(
                null, "style", 1)));
    }

    @Override
    public Class<Void> getType() {
        return type;
    }

    /**
     * Nothing to render here; the row's visibility comes from updateViews alone.
     */
    @Override
    protected void bindValue(ResourceIdList resources, Void value) {
    }
}
