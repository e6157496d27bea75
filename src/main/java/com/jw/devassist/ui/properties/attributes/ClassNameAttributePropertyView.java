/*
 * Shows a ClassNameValue in the bottom value group as a package line, passed through
 * ClassNameFormatter.breakAtDots, above the simple name. The constructor inflates its own layout
 * into that group and looks up both text views before it reads attributes and previews.
 * showPreview supplies a sample class name for that preview.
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
import text.format.ClassNameFormatter;
import resources.cache.ResourceIdList;
import model.types.ClassNameValue;

@KeepNotObfuscated
public class ClassNameAttributePropertyView
        extends AttributePropertyView<ClassNameValue> {

    public static final Class<ClassNameValue> type = ClassNameValue.class;

    private TextView packageTextView;
    private TextView simpleNameTextView;

    public ClassNameAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_helper_dialog_properties_attribute_component, getValueBottomView());
        packageTextView = getValueBottomView().findViewById(R.id.view_helper_dialog_properties_attribute_component_package_text);
        simpleNameTextView = getValueBottomView().findViewById(R.id.view_helper_dialog_properties_attribute_component_simple_name_text);

        // These calls come last, once every field that bindValue writes to has been assigned.
        readAttributes(context, attrs);
        previewInEditMode();
    }

    @Override
    protected void showPreview(CharSequence name) {
        setProperty(name, new AttributeValue<>(
                Attribute.RuntimeAttributes.accessibilityClass,
                ClassNameValue.of("com.jw.example.MyClass")));
    }

    @Override
    public Class<ClassNameValue> getType() {
        return type;
    }

    @Override
    protected void bindValue(ResourceIdList resources, ClassNameValue value) {
        // A null value collapses the whole bottom group and leaves the texts as they were.
        if (value != null) {
            getValueBottomView().setVisibility(View.VISIBLE);
            // An empty package name hides the package line, so only the simple name shows.
            packageTextView.setVisibility(value.getPackageName().isEmpty() ? View.GONE : View.VISIBLE);
            packageTextView.setText(ClassNameFormatter.breakAtDots(value.getPackageName()));
            simpleNameTextView.setText(value.getSimpleName());
        } else getValueBottomView().setVisibility(View.GONE);
    }
}
