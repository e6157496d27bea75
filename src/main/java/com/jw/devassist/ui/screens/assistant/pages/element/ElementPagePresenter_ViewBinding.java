/*
 * Connects ElementPagePresenter's four @BindView fields to the inflated page. The constructor
 * finds each view by id with a type check and stores it in the presenter. No click listeners are
 * set. unbind nulls those fields once and throws if called again.
 */
package com.jw.devassist.ui.screens.assistant.pages.element;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.devassist.R;
import com.jw.devassist.ui.screens.assistant.pages.element.views.ElementPathPropertyView;

public class ElementPagePresenter_ViewBinding implements Unbinder {
  private ElementPagePresenter target;

  public ElementPagePresenter_ViewBinding(ElementPagePresenter target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup fail, naming the field given in the
    // quoted text.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewGroup.class);
    target.contentOverlayNoViewState = Utils.findRequiredViewAsType(source, R.id.content_overlay_no_view_state, "field 'contentOverlayNoViewState'", ViewGroup.class);
    target.elementPathPropertyView = Utils.findRequiredViewAsType(source, R.id.element_path_property_view, "field 'elementPathPropertyView'", ElementPathPropertyView.class);
    target.attributesRecyclerView = Utils.findRequiredViewAsType(source, R.id.attributes_recycler_view, "field 'attributesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ElementPagePresenter target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.contentOverlayNoViewState = null;
    target.elementPathPropertyView = null;
    target.attributesRecyclerView = null;
  }
}
