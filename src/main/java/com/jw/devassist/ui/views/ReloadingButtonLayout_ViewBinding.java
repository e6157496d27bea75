/*
 * Binds ReloadingButtonLayout's progress and background buttons by id, each required to be a
 * Button, and sets both fields to null on unbind.
 */
package com.jw.devassist.ui.views;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.jw.devassist.R;

import butterknife.internal.Utils;

public class ReloadingButtonLayout_ViewBinding implements Unbinder {
  private ReloadingButtonLayout target;

  public ReloadingButtonLayout_ViewBinding(ReloadingButtonLayout target, View source) {
    this.target = target;

    target.foregroundButton = Utils.findRequiredViewAsType(source, R.id.rbl_progress_button, "field 'foregroundButton'", Button.class);
    target.backgroundButton = Utils.findRequiredViewAsType(source, R.id.rbl_background_button, "field 'backgroundButton'", Button.class);
  }

  @Override
  public void unbind() {
    ReloadingButtonLayout target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foregroundButton = null;
    target.backgroundButton = null;
  }
}
