/*
 * Binds the four row views of a translation list item to the view holder's fields, checking each
 * view's class, and nulls them on unbind. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.jw.devassist.ui.screens.assistant.pages.strings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.devassist.R;

public class TranslationsListAdapter$TranslationViewHolder_ViewBinding implements Unbinder {
  private TranslationsListAdapter.TranslationViewHolder target;

  @UiThread
  public TranslationsListAdapter$TranslationViewHolder_ViewBinding(TranslationsListAdapter.TranslationViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing from the row layout or the view has another
    // class.
    target.flagImageView = Utils.findRequiredViewAsType(source, R.id.flagImageView, "field 'flagImageView'", ImageView.class);
    target.localeTextView = Utils.findRequiredViewAsType(source, R.id.localeTextView, "field 'localeTextView'", TextView.class);
    target.translationTextView = Utils.findRequiredViewAsType(source, R.id.translationTextView, "field 'translationTextView'", TextView.class);
    target.lengthTextView = Utils.findRequiredViewAsType(source, R.id.lengthTextView, "field 'lengthTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TranslationsListAdapter.TranslationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails fast.
    this.target = null;

    target.flagImageView = null;
    target.localeTextView = null;
    target.translationTextView = null;
    target.lengthTextView = null;
  }
}
