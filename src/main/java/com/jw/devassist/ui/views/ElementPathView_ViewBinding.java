/*
 * Binds ElementPathView's three text views by id and clears them again on unbind.
 * findRequiredViewAsType fails if a view is missing or is not a TextView.
 */
package com.jw.devassist.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jw.devassist.R;

import butterknife.internal.Utils;

public class ElementPathView_ViewBinding implements Unbinder {
  private ElementPathView target;

  public ElementPathView_ViewBinding(ElementPathView target, View source) {
    this.target = target;

    target.classTextView = Utils.findRequiredViewAsType(source, R.id.element_label_type_text_view, "field 'classTextView'", TextView.class);
    target.idTypeTextView = Utils.findRequiredViewAsType(source, R.id.resource_type_id_view, "field 'idTypeTextView'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.element_label_text_view, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ElementPathView target = this.target;
    // A second unbind throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classTextView = null;
    target.idTypeTextView = null;
    target.textView = null;
  }
}
