/*
 * Binds ResourceExpandableHeaderView's expand button, title view and resource selection view, each
 * required by id and type. Clicks on the expand button go to onExpandButtonClick. unbind clears
 * the three fields and removes the click listener.
 */
package com.jw.devassist.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jw.base.ui.views.CheckableImageButton;
import com.jw.devassist.R;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ResourceExpandableHeaderView_ViewBinding implements Unbinder {
  private ResourceExpandableHeaderView target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View expandButtonView;

  public ResourceExpandableHeaderView_ViewBinding(final ResourceExpandableHeaderView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_expand_view, "field 'expandButton' and method 'onExpandButtonClick'");
    target.expandButton = Utils.castView(view, R.id.header_expand_view, "field 'expandButton'", CheckableImageButton.class);
    expandButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onExpandButtonClick();
      }
    });
    target.headerTitleView = Utils.findRequiredViewAsType(source, R.id.header_title_textView, "field 'headerTitleView'", TextView.class);
    target.resourceSelectionView = Utils.findRequiredViewAsType(source, R.id.header_resource_variants_view, "field 'resourceSelectionView'", ResourceSelectionPropertyView.class);
  }

  @Override
  public void unbind() {
    ResourceExpandableHeaderView target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandButton = null;
    target.headerTitleView = null;
    target.resourceSelectionView = null;

    // Detaching the listener stops clicks from reaching the target after its fields are cleared.
    expandButtonView.setOnClickListener(null);
    expandButtonView = null;
  }
}
