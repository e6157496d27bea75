/*
 * Shows facts about the app that owns the inspected window and lets the user open that app's
 * settings or uninstall screen. setViewHierarchy stores the window's ComponentName, then asks the
 * ResourceManager for the activity's cached data. The callback passes through onAppInfoUpdated to
 * bindAppInfo, which fills the icon, label, package and version views and the top-activity rows.
 * It also shows each button only when an intent can be built for it. The two click handlers read
 * the stored component, hide the assistant, and then launch the matching intent for that package.
 */
package com.jw.devassist.ui.screens.assistant.pages.app;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Window;
import app.analytics.Analytics;
import app.resources.ResourceManager;
import app.ui.selection.HierarchyOverlayView;
import app.util.IntentHelper;

import assistant.AssistantHider;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;
import com.jw.devassist.ui.properties.text.TextPropertyView;

import app.cache3.ActivityCache;

import text.format.ClassNameFormatter;

import java.util.Locale;

import presenters.BasePresenter;

import state.ViewStateProvider;

import selection.ViewSelection;

import events.EventName;
import events.EventType;
import events.IntroScreenKey;

public class AppPagePresenter extends BasePresenter implements ViewSelection.Listener {
  static final String logTag = "AppPagePresenter";

  /**
   * Built from the application context so it can create the settings and uninstall intents and
   * start them.
   */
  final IntentHelper packageHelper;
  /**
   * Used only to hide the assistant before a launch runs; the launch is passed in as a callback.
   */
  final AssistantHider taskExecutor;
  final Context context;

  /**
   * The overlay that owns the view selection; here it is made with a null color provider.
   */
  ViewStateProvider viewDelegate;

  final ResourceManager appDataSource;
  @BindView(R.id.app_icon) ImageView appIconImageView;
  @BindView(R.id.app_label) TextView appLabelTextView;
  @BindView(R.id.app_package) TextView appPackageTextView;
  @BindView(R.id.version_name) TextView versionNameTextView;
  @BindView(R.id.version_code) TextView versionCodeTextView;
  @BindView(R.id.app_info_button) Button showAppInfoButton;
  @BindView(R.id.uninstall_app_button) Button uninstallAppButton;
  @BindView(R.id.top_activity_class) TextPropertyView topActivityClassPropertyView;
  @BindView(R.id.top_activity_package) TextPropertyView topActivityPackagePropertyView;
  View rootView;

  /**
   * Written by setViewHierarchy and read by both click handlers; it is null when no window or
   * component is known.
   */
  ComponentName topActivityComponent;

  public AppPagePresenter(Context context, ResourceManager dataSource, AssistantHider hider) {
    this.context = context;
    this.appDataSource = dataSource;
    this.taskExecutor = hider;
    packageHelper = new IntentHelper(context.getApplicationContext());
    // Inflated with no parent, so the page returns it through getView for its host to place;
    // ButterKnife.bind must come next, because every @BindView field is null until it runs.
    rootView = View.inflate(context, R.layout.assistant_page_app, null);
    ButterKnife.bind(this, rootView);
    viewDelegate = new HierarchyOverlayView(context, null);
    // Registers for selection changes; onSelectedViewChanged is empty, so selections do not change
    // this page.
    viewDelegate.getViewSelection().addListener(this);
  }

  @Override public View getView() { return rootView; }

  @Override public String getScreenName() { return IntroScreenKey.assist_app_page.name(); }

  @Override
  public void onShow() {
  }

  @Override
  public void onHide() {
  }

  @Override
  public void onSelectedViewChanged(AccessibilityNode newValue, AccessibilityNode oldValue) {
  }

  @Override
  public ViewSelection getViewSelection() { return viewDelegate.getViewSelection(); }

  @OnClick(R.id.app_info_button)
  protected void onAppInfoClick() {
    Analytics.logItemEvent(EventType.select, EventName.assist_app_showAppInfo);
    // Copied to a local so the null check and the read use one value; the lambda captures
    // packageName, so a later setViewHierarchy does not change the package being opened.
    ComponentName component = topActivityComponent;
    if (component != null) {
      String packageName = component.getPackageName();
      taskExecutor.hideAssistant(() -> openAppInfoSettings(packageName));
    } else {
      // With no component, the click is only logged; the analytics event above has already been
      // sent.
      Logger.w(logTag, "openAppInfoSettings: Activity component wasn't available");
    }
  }

  @Override public ViewStateProvider getViewStateProvider() { return viewDelegate; }

  @OnClick(R.id.uninstall_app_button)
  protected void onUninstallPackageClick() {
    Analytics.logItemEvent(EventType.select, EventName.assist_app_uninstallApp);
    // Same pattern as the info button: a snapshot of the component, then a deferred launch after
    // the assistant hides.
    ComponentName component = topActivityComponent;
    if (component != null) {
      String packageName = component.getPackageName();
      taskExecutor.hideAssistant(() -> openAppUninstallSettings(packageName));
    } else {
      Logger.w(logTag, "openAppUninstallSettings: Activity component wasn't available");
    }
  }

  @Override
  public void setSelectedView(AccessibilityNode node) {
    viewDelegate.setSelectedView(node);
  }

  @Override
  public void setViewHierarchy(Window window) {
    Logger.d(logTag, "setViewHierarchy: " + window);
    viewDelegate.setViewHierarchy(window);
    // A null window clears the stored component to null.
    ComponentName newComponent = window == null ? null : window.getComponentName();
    topActivityComponent = newComponent;
    // The component is passed on as is, even when null; the result comes back through
    // onAppInfoUpdated into bindAppInfo.
    appDataSource.getActivityResource(newComponent, value -> onAppInfoUpdated(value));
  }

  /**
   * Null maps to null, which leaves the version-code text empty; otherwise the number uses the
   * default locale, e.g. 42 gives "42" in a locale with Western digits.
   */
  protected static String formatInteger(Integer value) {
    return value != null ? String.format(Locale.getDefault(), "%d", value) : null;
  }

  private void openAppInfoSettings(String packageName) {
    packageHelper.startActivitySafely(packageHelper.createAppSettingsIntent(packageName));
  }

  private void openAppUninstallSettings(String packageName) {
    packageHelper.startActivitySafely(packageHelper.createUninstallIntent(packageName));
  }

  /**
   * Dereferences value and value.getApp() on every line, so both must be non-null; the package
   * name is passed through breakAtDots before display.
   */
  protected void bindAppInfo(ActivityCache value) {
    appIconImageView.setImageDrawable(value.getApp().getIcon());
    appLabelTextView.setText(value.getApp().getLabel());
    appPackageTextView.setText(ClassNameFormatter.breakAtDots(value.getApp().getPackageName()));

    versionNameTextView.setText(value.getApp().getVersionName());
    versionCodeTextView.setText(formatInteger(value.getApp().getVersionCode()));

    // Each button is VISIBLE only when the helper returns a non-null intent for this package, and
    // GONE otherwise.
    showAppInfoButton.setVisibility(
      packageHelper.createAppSettingsIntent(value.getApp().getPackageName()) != null
        ? View.VISIBLE : View.GONE
    );
    uninstallAppButton.setVisibility(
        packageHelper.createUninstallIntent(value.getApp().getPackageName()) != null
            ? View.VISIBLE : View.GONE
    );

    // The top activity comes from the cache entry, not from topActivityComponent; when it is null,
    // both property rows are set to null.
    ComponentName topActivity = value.getComponentName();
    if (topActivity != null) {
      topActivityClassPropertyView.setPropertyValue(ClassNameFormatter.formatName(topActivity.getClassName()));
      topActivityPackagePropertyView.setPropertyValue(ClassNameFormatter.packageOf(topActivity.getClassName()));
    } else {
      topActivityClassPropertyView.setPropertyValue(null);
      topActivityPackagePropertyView.setPropertyValue(null);
    }
  }

  private void onAppInfoUpdated(ActivityCache value) {
    bindAppInfo(value);
  }
}
