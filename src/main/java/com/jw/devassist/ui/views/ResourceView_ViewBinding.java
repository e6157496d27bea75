/*
 * Binds ResourceView's package, type and name text views by id, each required and checked as a
 * TextView, and clears all three on unbind.
 */
package com.jw.devassist.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jw.devassist.R;

import butterknife.internal.Utils;

public class ResourceView_ViewBinding implements Unbinder {
  private ResourceView target;

  public ResourceView_ViewBinding(ResourceView target, View source) {
    this.target = target;

    target.idPackageTextView = Utils.findRequiredViewAsType(source, R.id.resource_package_text_view, "field 'idPackageTextView'", TextView.class);
    target.idTypeTextView = Utils.findRequiredViewAsType(source, R.id.resource_type_id_view, "field 'idTypeTextView'", TextView.class);
    target.idNameTextView = Utils.findRequiredViewAsType(source, R.id.resource_label_text_view, "field 'idNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourceView target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the view's references to its child views.
    target.idPackageTextView = null;
    target.idTypeTextView = null;
    target.idNameTextView = null;
  }
}
