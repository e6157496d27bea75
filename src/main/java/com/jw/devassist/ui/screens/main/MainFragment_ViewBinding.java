/*
 * View binder for MainFragment in ButterKnife's pattern: the constructor resolves the toolbar,
 * pager and both eye views from the inflated layout into the fragment's fields, and unbind clears
 * them again. It is used once per bind: after unbind the binder drops its target, so a second
 * unbind throws.
 */
package com.jw.devassist.ui.screens.main;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jw.devassist.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'viewPager'", ViewPager.class);
    target.leftEye = Utils.findRequiredViewAsType(source, R.id.left_eye, "field 'leftEye'", ImageView.class);
    target.rightEye = Utils.findRequiredViewAsType(source, R.id.right_eye, "field 'rightEye'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Clearing the target before nulling the fields means a repeated unbind fails here instead of
    // touching the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds views from a destroyed layout.
    target.toolbar = null;
    target.viewPager = null;
    target.leftEye = null;
    target.rightEye = null;
  }
}
