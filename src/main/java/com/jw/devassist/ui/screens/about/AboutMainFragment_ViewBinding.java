/*
 * Connects AboutMainFragment's annotated fields and click methods to the inflated layout, using
 * ButterKnife. The constructor looks up three views into the fragment's fields and attaches
 * debounced click listeners to six buttons, keeping each button so unbind can detach it later.
 * unbind reverses all of this and may run only once.
 */
package com.jw.devassist.ui.screens.about;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.jw.devassist.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses it to detect a second call.
   */
  private AboutMainFragment target;

  private View supportPagesView;

  private View contactUsView;

  private View rateAppView;

  private View moreAppsView;

  private View dependencyListView;

  private View privacyPolicyView;

  public AboutMainFragment_ViewBinding(final AboutMainFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message thrown when the id is missing
    // or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
    target.copyrightsTextView = Utils.findRequiredViewAsType(source, R.id.copyrightsTextView, "field 'copyrightsTextView'", TextView.class);
    // The local view is reused as a scratch reference for each button in turn. Its value is also
    // stored in a field so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.buttonSupportPages, "method 'onSupportPagesClick'");
    supportPagesView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap opens one screen or intent, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSupportPagesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonContactUs, "method 'onContactUsClick'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContactUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRateApp, "method 'onRateAppClick'");
    rateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRateAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMoreApps, "method 'onMoreAppsClick'");
    moreAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreAppsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonOpenedDependencyList, "method 'onOpenDependencyListClick'");
    dependencyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Forwards the clicked view, because this handler passes it on to openScreen. The
        // external-link handlers take no argument.
        target.onOpenDependencyListClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPrivacyPolicy, "method 'onPrivacyPolicyClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivacyPolicyClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMainFragment target = this.target;
    // A second unbind fails fast instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    // Nulls the fragment's view fields so they no longer point at views of a destroyed layout.
    target.toolbar = null;
    target.versionTextView = null;
    target.copyrightsTextView = null;

    // Removing each listener drops the button's reference to the fragment, and then the stored
    // button reference is dropped too.
    supportPagesView.setOnClickListener(null);
    supportPagesView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    rateAppView.setOnClickListener(null);
    rateAppView = null;
    moreAppsView.setOnClickListener(null);
    moreAppsView = null;
    dependencyListView.setOnClickListener(null);
    dependencyListView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
