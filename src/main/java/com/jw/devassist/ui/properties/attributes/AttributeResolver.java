/*
 * Maps the runtime class of an attribute value to the property view class that displays it, and
 * builds that view by reflection. Lookup uses the exact class as the key, so a subclass of a
 * registered type finds no entry: a String value does not match the CharSequence entry. Any
 * failure is logged and answered with a VoidAttributePropertyView instead of an exception.
 * Failures include an unregistered class, a missing constructor or a constructor that throws.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.jw.base.utils.log.Logger;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import model.types.AccessibilityFlags;
import model.types.ClassNameValue;
import model.types.DimensionValue;

public class AttributeResolver {

    private static final String				TAG = "c";

    /**
     * Filled once in the static initializer and not changed afterwards. Void.class maps to the
     * same view class that createPropertyView falls back to on failure.
     */
    private static final Map<Class, Class<? extends AttributePropertyView>> viewClassByType;
    static {
        Map<Class, Class<? extends AttributePropertyView>> map = new HashMap<>();
        map.put(ClassNameValue.class,		ClassNameAttributePropertyView.class);
        map.put(CharSequence.class,			TextAttributePropertyView.class);
        map.put(DimensionValue.class,		DimensionAttributePropertyView.class);
        map.put(ColorStateList.class,		ColorAttributePropertyView.class);
        map.put(Drawable.class,				DrawableAttributePropertyView.class);
        map.put(Float.class,				FloatAttributePropertyView.class);
        map.put(AccessibilityFlags.class,	FlagsAttributePropertyView.class);
        map.put(Void.class,					VoidAttributePropertyView.class);

        viewClassByType = map;
    }


    public static AttributePropertyView createPropertyView(Context context, Class propertyClass)
    {
        Class viewClass = viewClassByType.get(propertyClass);

        try
        {
            // Throwing here, instead of returning at once, sends the unregistered case through the
            // same catch block, so it is logged and answered the same way.
            if (viewClass == null)
                throw new IllegalArgumentException("View class was not registered");

            // Each registered view class needs a public (Context, AttributeSet) constructor, the
            // form used for layout inflation. The AttributeSet is passed as null.
            Constructor constructor = viewClass.getConstructor(Context.class, AttributeSet.class);
            return (AttributePropertyView)constructor.newInstance(context, null);
        }
        catch (Exception e)
        {
            Logger.e(TAG, "Failed to match property view for attribute class: " + propertyClass, e);
            return new VoidAttributePropertyView(context, null);
        }
    }
}
