/*
 * Connects AppPagePresenter's @BindView fields and @OnClick methods to the inflated page. The
 * constructor finds each view in source by id and stores it in the presenter's package-level
 * fields. It gives the two buttons click listeners that call onAppInfoClick and
 * onUninstallPackageClick. unbind undoes all of this once, and clearing target marks the binding
 * as finished.
 */
package com.jw.devassist.ui.screens.assistant.pages.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.devassist.R;
import com.jw.devassist.ui.properties.text.TextPropertyView;

public class AppPagePresenter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  private AppPagePresenter target;

  /**
   * Kept only so unbind can remove this button's click listener.
   */
  private View appInfoButtonView;

  private View uninstallButtonView;

  public AppPagePresenter_ViewBinding(final AppPagePresenter target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup fail; the quoted text names the
    // field in that error.
    target.appIconImageView = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIconImageView'", ImageView.class);
    target.appLabelTextView = Utils.findRequiredViewAsType(source, R.id.app_label, "field 'appLabelTextView'", TextView.class);
    target.appPackageTextView = Utils.findRequiredViewAsType(source, R.id.app_package, "field 'appPackageTextView'", TextView.class);
    target.versionNameTextView = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionNameTextView'", TextView.class);
    target.versionCodeTextView = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCodeTextView'", TextView.class);
    // One lookup serves both the field cast and the click listener, so the id is resolved once per
    // button.
    view = Utils.findRequiredView(source, R.id.app_info_button, "field 'showAppInfoButton' and method 'onAppInfoClick'");
    target.showAppInfoButton = Utils.castView(view, R.id.app_info_button, "field 'showAppInfoButton'", Button.class);
    appInfoButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then calls doClick, which forwards to
    // the presenter handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAppInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.uninstall_app_button, "field 'uninstallAppButton' and method 'onUninstallPackageClick'");
    target.uninstallAppButton = Utils.castView(view, R.id.uninstall_app_button, "field 'uninstallAppButton'", Button.class);
    uninstallButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUninstallPackageClick();
      }
    });
    target.topActivityClassPropertyView = Utils.findRequiredViewAsType(source, R.id.top_activity_class, "field 'topActivityClassPropertyView'", TextPropertyView.class);
    target.topActivityPackagePropertyView = Utils.findRequiredViewAsType(source, R.id.top_activity_package, "field 'topActivityPackagePropertyView'", TextPropertyView.class);
  }

  @Override
  public void unbind() {
    AppPagePresenter target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIconImageView = null;
    target.appLabelTextView = null;
    target.appPackageTextView = null;
    target.versionNameTextView = null;
    target.versionCodeTextView = null;
    target.showAppInfoButton = null;
    target.uninstallAppButton = null;
    target.topActivityClassPropertyView = null;
    target.topActivityPackagePropertyView = null;

    // Removing the listeners drops the views' references to the presenter, which the anonymous
    // listeners capture.
    appInfoButtonView.setOnClickListener(null);
    appInfoButtonView = null;
    uninstallButtonView.setOnClickListener(null);
    uninstallButtonView = null;
  }
}
