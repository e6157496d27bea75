/*
 * Shows a property as a name label and a text value inside one container. The constructor inflates
 * the text layout and binds the views before it reads attributes and runs the edit-mode preview.
 * The texts are written only in updateViews. A non-null name shows the container with both texts;
 * a null name hides it.
 */
package com.jw.devassist.ui.properties.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.devassist.R;
import com.jw.devassist.ui.properties.PropertyView;

import orientation.Orientation;

public class TextPropertyView extends PropertyView<CharSequence> {

    @BindView(R.id.property_containerView)
    protected LinearLayout containerView;
    @BindView(R.id.property_text_name)
    protected TextView nameTextView;
    @BindView(R.id.property_text_value)
    protected TextView valueTextView;


    public TextPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.property_with_text, this);
        // Binding must come before readAttributes and the preview, because the fields stay null
        // until it runs.
        ButterKnife.bind(this);

        readAttributes(context, attrs);

        previewInEditMode();
    }

    @Override
    protected void showPreview(CharSequence name) {
        // The editor preview pairs the given name with the fixed value "Value".
        setProperty(name, "Value");
    }


    @Override
    protected void applyOrientation(Orientation orientation) {
        // Orientation is applied to the container and to both text views, so name and value follow
        // the same layout direction.
        orientation.applyToView(containerView);
        orientation.applyToText(nameTextView);
        orientation.applyToText(valueTextView);
    }

    @Override
    protected void updateViews(CharSequence name, boolean nameChanged, CharSequence value, boolean valueChanged) {
        // With a null name the value is not written, so the old value text stays until a name is
        // set again. nameChanged and valueChanged are ignored.
        if (name != null) {
            containerView.setVisibility(VISIBLE);
            nameTextView.setText(name);
            valueTextView.setText(value);
        } else {
            // GONE takes the row out of the layout instead of leaving an empty gap.
            containerView.setVisibility(GONE);
        }
    }
}
