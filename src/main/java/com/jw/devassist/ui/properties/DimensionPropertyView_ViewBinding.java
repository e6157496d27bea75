/*
 * Binds the three child views of a DimensionPropertyView by id in the constructor and nulls them
 * again in unbind; findRequiredViewAsType fails at construction if a view is missing or has
 * another type.
 */
package com.jw.devassist.ui.properties;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jw.devassist.R;

import butterknife.internal.Utils;

public class DimensionPropertyView_ViewBinding implements Unbinder {

    private DimensionPropertyView target;

    public DimensionPropertyView_ViewBinding(DimensionPropertyView target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", LinearLayout.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.value_text_view, "field 'valueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        DimensionPropertyView target = this.target;
        // Clearing target on the first unbind makes a second call throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.containerView = null;
        target.nameTextView = null;
        target.valueTextView = null;
    }
}
