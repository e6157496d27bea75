/*
 * Binds the container and spinner of an ActionSelectionPropertyView by id when constructed and
 * nulls them in unbind; findRequiredViewAsType fails at construction if either view is missing or
 * has another type.
 */
package com.jw.devassist.ui.properties.actions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.jw.devassist.R;

import butterknife.internal.Utils;

public class ActionSelectionPropertyView_ViewBinding implements Unbinder {

    private ActionSelectionPropertyView target;

    public ActionSelectionPropertyView_ViewBinding(ActionSelectionPropertyView target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", LinearLayout.class);
        target.valueSpinner = Utils.findRequiredViewAsType(source, R.id.value_spinner, "field 'valueSpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        ActionSelectionPropertyView target = this.target;
        // Clearing target on the first unbind makes a second call throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.containerView = null;
        target.valueSpinner = null;
    }
}
