/*
 * Binds LayoutFrameView's three child view fields to views found by id in the given source view,
 * and clears them on unbind. Each lookup throws if the id is missing or the view has a different
 * type, so the inflated layout must contain all three.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.devassist.R;
import com.jw.devassist.ui.properties.SizePropertyView;
import com.jw.devassist.ui.properties.actions.ActionSelectionPropertyView;

public class LayoutFrameView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LayoutFrameView target;

    public LayoutFrameView_ViewBinding(LayoutFrameView target, View source) {
        this.target = target;

        target.frameView = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameView'", TextView.class);
        target.frameAndAlternativesView = Utils.findRequiredViewAsType(source, R.id.frameAndAlternatives, "field 'frameAndAlternativesView'", ActionSelectionPropertyView.class);
        target.sizePropertyView = Utils.findRequiredViewAsType(source, R.id.sizePropertyView, "field 'sizePropertyView'", SizePropertyView.class);
    }

    @Override
    public void unbind() {
        LayoutFrameView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call fails the check above
        // instead of running again.
        this.target = null;

        target.frameView = null;
        target.frameAndAlternativesView = null;
        target.sizePropertyView = null;
    }
}
