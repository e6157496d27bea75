/*
 * Connects LayoutToolboxView's fields to child views found by id in the inflated layout, and
 * routes the promote button's clicks to the toolbox's handler through a debouncing listener. Each
 * lookup throws if its id is missing or the view has the wrong type, so the layout must contain
 * every one of them. unbind nulls every field, detaches the click listener, and may run only once.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.devassist.R;
import com.jw.devassist.ui.properties.DistancePropertyView;
import com.jw.devassist.ui.properties.SizePropertyView;
import com.jw.devassist.ui.properties.text.TextSelectionPropertyView;
import com.jw.devassist.ui.properties.text.TextWithDetailsSelectionPropertyView;

public class LayoutToolboxView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind so that a repeat call can be detected and rejected.
     */
    private LayoutToolboxView target;

    /**
     * Kept so unbind can remove the click listener after the target's button field has been
     * nulled.
     */
    private View promoteButtonView;

    public LayoutToolboxView_ViewBinding(LayoutToolboxView target, View source) {
        this.target = target;

        target.frameModesPropertyView = Utils.findRequiredViewAsType(source, R.id.frameModes, "field 'frameModesPropertyView'", TextWithDetailsSelectionPropertyView.class);
        target.gridsPropertyView = Utils.findRequiredViewAsType(source, R.id.grids, "field 'gridsPropertyView'", TextSelectionPropertyView.class);
        target.unitsPropertyView = Utils.findRequiredViewAsType(source, R.id.units, "field 'unitsPropertyView'", TextSelectionPropertyView.class);
        target.selectedFrameView = Utils.findRequiredViewAsType(source, R.id.selectedFrame, "field 'selectedFrameView'", LayoutFrameView.class);
        target.referenceFrameView = Utils.findRequiredViewAsType(source, R.id.referenceFrame, "field 'referenceFrameView'", LayoutFrameView.class);
        target.selectedOverReferenceFrameView = Utils.findRequiredViewAsType(source, R.id.selectedOverReferenceFrameView, "field 'selectedOverReferenceFrameView'", LayoutFrameView.class);
        target.relativeToTextView = Utils.findRequiredViewAsType(source, R.id.relativeToTextView, "field 'relativeToTextView'", TextView.class);
        target.withSizeTextView = Utils.findRequiredViewAsType(source, R.id.withSizeTextView, "field 'withSizeTextView'", TextView.class);

        // The button is first found as a plain View so it can be cast into the field and also
        // given the click listener; the description string names both uses for the lookup's error
        // message.
        View view = Utils.findRequiredView(source, R.id.promoteSelectionToRelativeButton, "field 'promoteSelectionToRelativeButton' and method 'onPromoteSelectedToRelativeButtonClick'");
        target.promoteSelectionToRelativeButton = Utils.castView(view, R.id.promoteSelectionToRelativeButton, "field 'promoteSelectionToRelativeButton'", ImageButton.class);
        promoteButtonView = view;
        // The debouncing listener ignores rapid repeat clicks, so one promotion is not sent twice
        // by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the target passed to the constructor, so clicks keep
                // reaching it until unbind removes the listener.
                target.onPromoteSelectedToRelativeButtonClick();
            }
        });
        target.relationPropertiesViewGroup = Utils.findRequiredViewAsType(source, R.id.relationPropertiesViewGroup, "field 'relationPropertiesViewGroup'", ViewGroup.class);
        target.relationLeftDistanceView = Utils.findRequiredViewAsType(source, R.id.relationLeftDistanceView, "field 'relationLeftDistanceView'", DistancePropertyView.class);
        target.relationTopDistanceView = Utils.findRequiredViewAsType(source, R.id.relationTopDistanceView, "field 'relationTopDistanceView'", DistancePropertyView.class);
        target.relationRightDistanceView = Utils.findRequiredViewAsType(source, R.id.relationRightDistanceView, "field 'relationRightDistanceView'", DistancePropertyView.class);
        target.relationBottomDistanceView = Utils.findRequiredViewAsType(source, R.id.relationBottomDistanceView, "field 'relationBottomDistanceView'", DistancePropertyView.class);
        target.relationSizeView = Utils.findRequiredViewAsType(source, R.id.relationSizeView, "field 'relationSizeView'", SizePropertyView.class);
    }

    @Override
    public void unbind() {
        LayoutToolboxView target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameModesPropertyView = null;
        target.gridsPropertyView = null;
        target.unitsPropertyView = null;
        target.selectedFrameView = null;
        target.referenceFrameView = null;
        target.selectedOverReferenceFrameView = null;
        target.relativeToTextView = null;
        target.withSizeTextView = null;
        target.promoteSelectionToRelativeButton = null;
        target.relationPropertiesViewGroup = null;
        target.relationLeftDistanceView = null;
        target.relationTopDistanceView = null;
        target.relationRightDistanceView = null;
        target.relationBottomDistanceView = null;
        target.relationSizeView = null;

        // Detaching the listener drops its captured reference to the toolbox, so the button no
        // longer calls into it.
        promoteButtonView.setOnClickListener(null);
        promoteButtonView = null;
    }
}
