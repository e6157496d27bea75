/*
 * Connects the three view fields of a ResourceSelectionPropertyView to child views of a source
 * view by id, and clears them again on unbind. Utils.findRequiredViewAsType throws when an id is
 * missing or the view has another type. The quoted field name goes into that error. unbind works
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.jw.devassist.ui.properties.resources;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.ResourceView;

import butterknife.internal.Utils;

public class ResourceSelectionPropertyView_ViewBinding implements Unbinder {

    private ResourceSelectionPropertyView target;


    public ResourceSelectionPropertyView_ViewBinding(ResourceSelectionPropertyView target, View source) {
        this.target = target;

        target.containerView 			= Utils.findRequiredViewAsType(source, R.id.property_containerView, "field 'containerView'", LinearLayout.class);
        target.resourceView				= Utils.findRequiredViewAsType(source, R.id.resource_view, "field 'resourceView'", ResourceView.class);
        target.resourceVariantsSpinner	= Utils.findRequiredViewAsType(source, R.id.resource_variants_spinner, "field 'resourceVariantsSpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        ResourceSelectionPropertyView self = this.target;
        // target doubles as the bound flag. It is non-null from construction until the first
        // unbind.
        if (self == null) throw new IllegalStateException("Bindings already cleared.");

        this.target 					= null;

        self.containerView 				= null;
        self.resourceView				= null;
        self.resourceVariantsSpinner	= null;
    }
}
