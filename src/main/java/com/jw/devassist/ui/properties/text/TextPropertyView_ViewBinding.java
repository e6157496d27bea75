/*
 * Connects the container, name text and value text fields of a TextPropertyView to child views of
 * a source view, and clears them on unbind. A missing id or a view of another type makes the
 * lookup throw, naming the field. unbind can succeed once; later calls throw
 * IllegalStateException.
 */
package com.jw.devassist.ui.properties.text;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jw.devassist.R;

import butterknife.internal.Utils;

public class TextPropertyView_ViewBinding implements Unbinder {

    private TextPropertyView target;


    public TextPropertyView_ViewBinding(TextPropertyView target, View source) {
        this.target = target;

        target.containerView	= Utils.findRequiredViewAsType(source, R.id.property_containerView, 	"field 'containerView'", LinearLayout.class);
        target.nameTextView		= Utils.findRequiredViewAsType(source, R.id.property_text_name, 		"field 'nameTextView'", TextView.class);
        target.valueTextView	= Utils.findRequiredViewAsType(source, R.id.property_text_value, 	"field 'valueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        TextPropertyView self = target;
        // A null target means the fields were already cleared.
        if (self == null) throw new IllegalStateException("Bindings already cleared.");

        target 					= null;

        self.containerView		= null;
        self.nameTextView		= null;
        self.valueTextView		= null;
    }
}
