/*
 * Connects the container, spinner and value text fields of a TextPropertySelectionPropertyView to
 * child views of a source view, and clears them on unbind. Each lookup throws if its id is missing
 * or holds another view type, and the quoted field name goes into the error. A second unbind
 * throws IllegalStateException, because target is nulled on the first.
 */
package com.jw.devassist.ui.properties.text;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.orientation.OrientedSpinner;

import butterknife.internal.Utils;

public class TextPropertySelectionPropertyView_ViewBinding implements Unbinder {

    private TextPropertySelectionPropertyView target;


    public TextPropertySelectionPropertyView_ViewBinding(TextPropertySelectionPropertyView target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.property_containerView, "field 'containerView'", LinearLayout.class);
        // The spinner is looked up as OrientedSpinner, so a plain Spinner under this id makes the
        // lookup fail.
        target.spinner 		 = Utils.findRequiredViewAsType(source, R.id.property_spinner, "field 'spinner'", OrientedSpinner.class);
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.property_text_value, "field 'valueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        TextPropertySelectionPropertyView self = this.target;
        // A null target means unbind has already run.
        if (self == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        self.containerView 	 = null;
        self.spinner 		 = null;
        self.valueTextView	 = null;
    }
}
