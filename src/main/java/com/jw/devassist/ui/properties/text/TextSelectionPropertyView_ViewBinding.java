/*
 * Connects the container, name text and value spinner fields of a TextSelectionPropertyView to
 * child views of a source view, and clears them on unbind. Each lookup throws when its id is
 * missing or the view has another type, naming the field in the error. A second unbind throws
 * IllegalStateException, because target is nulled on the first.
 */
package com.jw.devassist.ui.properties.text;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jw.devassist.R;

import butterknife.internal.Utils;

public class TextSelectionPropertyView_ViewBinding implements Unbinder {

    private TextSelectionPropertyView target;

    public TextSelectionPropertyView_ViewBinding(TextSelectionPropertyView target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.property_containerView, 	"field 'containerView'", LinearLayout.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.property_text_name, 		"field 'nameTextView'", TextView.class);
        target.valueSpinner = Utils.findRequiredViewAsType(source, R.id.property_value_spinner, "field 'valueSpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        TextSelectionPropertyView self = target;
        // target marks whether the bindings are still in place.
        if (self == null) throw new IllegalStateException("Bindings already cleared.");

        target 				= null;

        self.containerView 	= null;
        self.nameTextView = null;
        self.valueSpinner 	= null;
    }
}
