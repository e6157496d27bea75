/*
 * Connects the container, name text and value spinner fields of a
 * TextWithDetailsSelectionPropertyView to child views of a source view, and clears them on unbind.
 * A missing id or a view of another type makes the lookup throw, naming the field. unbind works
 * once; after it, target is null and a repeated call throws IllegalStateException.
 */
package com.jw.devassist.ui.properties.text;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jw.devassist.R;

import butterknife.internal.Utils;

public class TextWithDetailsSelectionPropertyView_ViewBinding implements Unbinder {

    private TextWithDetailsSelectionPropertyView target;

    public TextWithDetailsSelectionPropertyView_ViewBinding(TextWithDetailsSelectionPropertyView target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.property_containerView, 	"field 'containerView'", LinearLayout.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.property_text_name, 		"field 'nameTextView'", TextView.class);
        target.valueSpinner = Utils.findRequiredViewAsType(source, R.id.property_value_spinner, "field 'valueSpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        TextWithDetailsSelectionPropertyView self = target;
        // A null target means the bindings were already cleared.
        if (self == null) throw new IllegalStateException("Bindings already cleared.");

        target 				= null;

        self.containerView 	= null;
        self.nameTextView = null;
        self.valueSpinner 	= null;
    }
}
