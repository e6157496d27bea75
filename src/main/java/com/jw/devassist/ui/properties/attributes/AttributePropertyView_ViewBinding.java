/*
 * ButterKnife binder for AttributePropertyView: the constructor looks up each required child under
 * source by id and assigns it to the matching field, and unbind clears those fields again.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, and uses the
 * quoted field description in its message.
 */
package com.jw.devassist.ui.properties.attributes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jw.devassist.R;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;
import butterknife.internal.Utils;

public class AttributePropertyView_ViewBinding implements Unbinder {

    private AttributePropertyView target;
    /**
     * Must run after the layout holding these ids has been inflated into source.
     */
    public AttributePropertyView_ViewBinding(AttributePropertyView target, View source) {
        this.target = target;

        target._containerView = Utils.findRequiredViewAsType(
                source, R.id.view_helper_dialog_properties_attribute_container, "field '_containerView'", ViewGroup.class);
        target._nameTextView = Utils.findRequiredViewAsType(
                source, R.id.view_helper_dialog_properties_attribute_name, "field '_nameTextView'", TextView.class);
        target._valueEndView = Utils.findRequiredViewAsType(
                source, R.id.view_helper_dialog_properties_attribute_value_end_group, "field '_valueEndView'", FrameLayout.class);
        target._valueBottomView = Utils.findRequiredViewAsType(
                source, R.id.view_helper_dialog_properties_attribute_value_bottom_group, "field '_valueBottomView'", FrameLayout.class);
        // The mask field is typed View, so the untyped lookup is enough.
        target._backgroundMask = Utils.findRequiredView(
                source, R.id.drawer_background_mask, "field '_backgroundMask'");
        target._valueResourceSelectionView = Utils.findRequiredViewAsType(
                source, R.id.view_helper_dialog_properties_attribute_value_resource_selection, "field '_valueResourceSelectionView'", ResourceSelectionPropertyView.class);
    }

    @Override
    public void unbind() {
        AttributePropertyView target = this.target;
        // The target reference doubles as a bound flag: it is cleared before the fields, so a
        // second unbind fails here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target._containerView = null;
        target._nameTextView = null;
        target._valueEndView = null;
        target._valueBottomView = null;
        target._backgroundMask = null;
        target._valueResourceSelectionView = null;
    }
}
