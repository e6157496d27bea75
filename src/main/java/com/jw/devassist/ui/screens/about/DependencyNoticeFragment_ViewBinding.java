/*
 * Assigns DependencyNoticeFragment's toolbar and content view from the inflated layout, throwing
 * if either id is missing or has the wrong type. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.jw.devassist.ui.screens.about;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.jw.devassist.R;

import butterknife.internal.Utils;

public class DependencyNoticeFragment_ViewBinding implements Unbinder {
  private DependencyNoticeFragment target;

  public DependencyNoticeFragment_ViewBinding(DependencyNoticeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DependencyNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that calling unbind again trips the check above.
    this.target = null;

    target.toolbar = null;
    target.contentTextView = null;
  }
}
