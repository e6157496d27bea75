/*
 * Wires an ElementPathPropertyView to its layout. The constructor finds each required child view
 * by id, casts it into the view's fields, and routes clicks on the two arrow images through
 * debouncing listeners to the view's click methods. unbind reverses this by clearing the fields
 * and listeners, and it can run only once per binding.
 */
package com.jw.devassist.ui.screens.assistant.pages.element.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.ElementPathView;

public class ElementPathPropertyView_ViewBinding implements Unbinder {
    private ElementPathPropertyView target;

    /**
     * Held apart from the target's fields so that unbind can still remove the listeners after
     * those fields are cleared.
     */
    private View goToParentView;

    private View backToChildView;

    public ElementPathPropertyView_ViewBinding(ElementPathPropertyView target, View source) {
        this.target = target;

        View view;
        target.containerView = Utils.findRequiredViewAsType(source, R.id.ar_value_container_view, "field 'containerView'", ViewGroup.class);
        target.elementPathView = Utils.findRequiredViewAsType(source, R.id.ar_element_path_view, "field 'elementPathView'", ElementPathView.class);
        // Looked up as a plain View first because the same reference receives both the field cast
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.ar_go_to_parent_image_view, "field 'goToParentImageView' and method 'onGoToParentClick'");
        target.goToParentImageView = Utils.castView(view, R.id.ar_go_to_parent_image_view, "field 'goToParentImageView'", ImageView.class);
        goToParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGoToParentClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ar_back_to_child_image_view, "field 'goBackToChildImageView' and method 'onBackToChildClick'");
        target.goBackToChildImageView = Utils.castView(view, R.id.ar_back_to_child_image_view, "field 'goBackToChildImageView'", ImageView.class);
        backToChildView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackToChildClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ElementPathPropertyView target = this.target;
        // A second call fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerView = null;
        target.elementPathView = null;
        target.goToParentImageView = null;
        target.goBackToChildImageView = null;

        goToParentView.setOnClickListener(null);
        goToParentView = null;
        backToChildView.setOnClickListener(null);
        backToChildView = null;
    }
}
