/*
 * Shows a Drawable as a thumbnail in the end group and the simple name of its runtime class in the
 * bottom group. The constructor inflates a layout into each group, then looks up the image and
 * text views inside them before reading attributes and previewing. showPreview uses a red
 * ColorDrawable for the src attribute.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import attribute.Attribute;
import attribute.AttributeValue;
import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.R;
import resources.cache.ResourceIdList;

@KeepNotObfuscated
public class DrawableAttributePropertyView
        extends AttributePropertyView<Drawable> {

    public static final Class<Drawable> type = Drawable.class;
    private final ImageView imageView;
    private final TextView classNameView;

    public DrawableAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_helper_dialog_properties_attribute_drawable, getValueBottomView());
        inflate(context, R.layout.view_helper_dialog_properties_attribute_drawable_thumbnail, getValueEndView());

        imageView = getValueEndView().findViewById(R.id.view_helper_dialog_properties_attribute_drawable_icon);
        classNameView = getValueBottomView().findViewById(R.id.view_helper_dialog_properties_attribute_drawable_classname);

        readAttributes(context, attrs);
        previewInEditMode();
    }

    @Override
    protected void showPreview(CharSequence name) {
        setProperty(name, new AttributeValue<>(
                Attribute.ViewAttributes.src,
                new ColorDrawable(Color.RED)));
    }

    @Override
    public Class<Drawable> getType() {
        return type;
    }

    @Override
    protected void bindValue(ResourceIdList resources, Drawable value) {
        // Null hides both groups; the image view keeps its last drawable while hidden.
        if (value != null) {

            getValueEndView().setVisibility(View.VISIBLE);
            getValueBottomView().setVisibility(View.VISIBLE);

            imageView.setImageDrawable(value);
            // Uses the concrete class, so the preview's red ColorDrawable is labelled
            // ColorDrawable, while an anonymous subclass would show an empty name.
            classNameView.setText(value.getClass().getSimpleName());
        } else {
            getValueEndView().setVisibility(View.GONE);
            getValueBottomView().setVisibility(View.GONE);
        }
    }
}
