/*
 * Binds the presenter's @BindView fields to the views of its inflated page layout, and clears them
 * again on unbind. The constructor looks up each id in source and assigns the view to the matching
 * field, checking its class where one is given. unbind nulls the same fields and works only once:
 * a second call finds target null and throws IllegalStateException.
 */
package com.jw.devassist.ui.screens.assistant.pages.strings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.devassist.R;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;
import com.jw.devassist.ui.properties.text.TextPropertyView;
import com.jw.devassist.ui.properties.text.TextSelectionPropertyView;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class StringsPagePresenter_ViewBinding implements Unbinder {
  private StringsPagePresenter target;

  @UiThread
  public StringsPagePresenter_ViewBinding(StringsPagePresenter target, View source) {
    // Kept so unbind can clear the target's fields; it is set to null by the first unbind.
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another class, so the layout and the field declarations must stay in step.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewGroup.class);
    target.overlayNoViewStateView = Utils.findRequiredViewAsType(source, R.id.overlay_no_viewstate_view, "field 'overlayNoViewStateView'", ViewGroup.class);
    target.overlayProgressBar = Utils.findRequiredViewAsType(source, R.id.overlay_progress_bar, "field 'overlayProgressBar'", CircleProgressBar.class);
    target.resourceVariantsPropertyHeaderView = Utils.findRequiredViewAsType(source, R.id.resource_variants_property_header_view, "field 'resourceVariantsPropertyHeaderView'", ResourceSelectionPropertyView.class);
    // These two header fields are plain View, so only the view's presence is checked, not its
    // class.
    target.resourceHardcodedHeaderView = Utils.findRequiredView(source, R.id.resource_hardcoded_header_view, "field 'resourceHardcodedHeaderView'");
    target.resourceEmptyHeaderView = Utils.findRequiredView(source, R.id.resource_empty_header_view, "field 'resourceEmptyHeaderView'");
    target.translatedToPropertyView = Utils.findRequiredViewAsType(source, R.id.translated_to_property_view, "field 'translatedToPropertyView'", TextPropertyView.class);
    target.textTypePropertyView = Utils.findRequiredViewAsType(source, R.id.text_type_property_view, "field 'textTypePropertyView'", TextSelectionPropertyView.class);
    target.textLengthPropertyView = Utils.findRequiredViewAsType(source, R.id.text_length_property_view, "field 'textLengthPropertyView'", TextPropertyView.class);
    target.translationsListView = Utils.findRequiredViewAsType(source, R.id.translationsListView, "field 'translationsListView'", RecyclerView.class);
    target.notTranslatedContainerView = Utils.findRequiredViewAsType(source, R.id.not_translated_container_view, "field 'notTranslatedContainerView'", ViewGroup.class);
    target.notTranslatedTextView = Utils.findRequiredViewAsType(source, R.id.not_translated_text_view, "field 'notTranslatedTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    StringsPagePresenter target = this.target;
    // The local copy is taken before the field is nulled, so the views can still be cleared
    // through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.overlayNoViewStateView = null;
    target.overlayProgressBar = null;
    target.resourceVariantsPropertyHeaderView = null;
    target.resourceHardcodedHeaderView = null;
    target.resourceEmptyHeaderView = null;
    target.translatedToPropertyView = null;
    target.textTypePropertyView = null;
    target.textLengthPropertyView = null;
    target.translationsListView = null;
    target.notTranslatedContainerView = null;
    target.notTranslatedTextView = null;
  }
}
