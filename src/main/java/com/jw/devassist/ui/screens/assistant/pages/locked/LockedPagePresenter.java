/*
 * Presents the locked assistant page. It inflates and binds the layout, sends the status bar
 * action to licensing and the main button to unlocking the selected page. onShow registers with
 * the page controller and draws either the unlock-ready state or a countdown. onLockChanged
 * switches between these states with a delayed transition, and onHide unregisters, stops both
 * animators and plays a change transition on the parent. The button progress and the time counter
 * are driven by two animators that are replaced on each countdown and cancelled whenever the state
 * changes.
 */
package com.jw.devassist.ui.screens.assistant.pages.locked;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.format.DateUtils;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;
import com.jw.devassist.domain.assistant.pages.AssistantPages;
import com.jw.devassist.ui.screens.main.MainActivity;
import com.jw.devassist.ui.views.ReloadingButtonLayout;
import com.jw.devassist.ui.views.StatusBarLayout;

import java.util.List;

import app.assistant.unlock.PageController;
import app.assistant.unlock.PageControllerImpl;

import app.util.IntentHelper;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Window;

import presenters.BasePresenter;

import selection.MutableViewSelection;
import selection.ViewSelection;

import events.AnalyticsItem;
import events.EventType;
import events.IntroScreenKey;

import app.analytics.Analytics;

import assistant.AssistantHider;

import state.ViewStateProvider;

import transitions.ViewChangeTransition;

public class LockedPagePresenter extends BasePresenter implements PageControllerImpl.PageListener {
    private static final String TAG = LockedPagePresenter.class.getSimpleName();
    final Context context;
    final AssistantHider assistantHider;
    /**
     * Holds the node passed to setSelectedView and is returned as the page's selection.
     */
    final MutableViewSelection viewSelectionHolder = new MutableViewSelection();
    final PageController unlockController;
    final IntentHelper licensingLauncher;
    View rootView;
    @BindView(R.id.assist_locked_unlockAction)
    ReloadingButtonLayout unlockPageButtonLayout;
    @BindView(R.id.assist_locked_statusBar)
    StatusBarLayout statusBarLayout;
    @BindView(R.id.assist_locked_unlockPossibleRobot)
    ImageView unlockPossibleRobotImageView;
    @BindView(R.id.assist_locked_unlockReloadingRobot)
    ImageView unlockReloadingRobotImageView;
    @BindView(R.id.assist_locked_unlockCounter)
    TextView unlockCounterTextView;
    @BindView(R.id.scene_root)
    ViewGroup sceneRootView;
    /**
     * Created empty so that cancel calls before the first countdown have an object to act on.
     */
    ObjectAnimator unlockAnimator = new ObjectAnimator();
    ValueAnimator counterAnimator = new ValueAnimator();

    public LockedPagePresenter(Context context, AssistantHider navigator, PageController unlockController, CharSequence featureLabel) {
        this.context = context;
        this.assistantHider = navigator;
        this.unlockController = unlockController;
        this.licensingLauncher = new IntentHelper(context.getApplicationContext());
        // Inflated without a parent; the view is handed out through getView.
        rootView = View.inflate(context, R.layout.assist_page_locked, null);
        // Has to come before the lines below, since the bound views are null until then.
        ButterKnife.bind(this, rootView);
        statusBarLayout.setStatusText(R.string.assist_locked_status);
        statusBarLayout.setActionText(R.string.view_licensing_options);
        statusBarLayout.setActionClickListener(v -> {
            showLicensingOptions();
        });
        unlockPageButtonLayout.setText(featureLabel);
        unlockPageButtonLayout.getForegroundButton().setOnClickListener(v -> {
            unlockPage();
        });
    }

    @Override
    public String getScreenName() {
        return IntroScreenKey.assist_locked_page.name();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public ViewStateProvider getViewStateProvider() {
        // This page has no view state provider.
        return null;
    }

    @Override
    public ViewSelection getViewSelection() {
        return viewSelectionHolder;
    }

    @Override
    public void setViewHierarchy(Window window) {
        // The hierarchy is only logged; the locked page does not use it.
        Logger.d(TAG, "setViewHierarchy: " + window);
    }

    @Override
    public void setSelectedView(AccessibilityNode viewNode) {
        viewSelectionHolder.setSelectedView(viewNode);
    }

    private void openLicensing() {
        licensingLauncher.startActivitySafely(MainActivity.createLicenseIntent(context.getApplicationContext()));
    }

    /**
     * The animated value is milliseconds. Integer division turns it into whole seconds, so 90500
     * becomes 90, shown as "01:30". The null check covers calls after the bindings are cleared.
     */
    private void updateCounter(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        if (unlockCounterTextView != null) {
            unlockCounterTextView.setText(DateUtils.formatElapsedTime(value / 1000));
        }
    }

    protected void showLicensingOptions() {
        Analytics.logItemEvent(EventType.select, AnalyticsItem.assist_locked_showLicensingOptions);
        // The assistant is hidden first, and licensing opens in the callback that runs afterwards.
        assistantHider.hideAssistant(this::openLicensing);
    }

    protected void unlockPage() {
        Analytics.logItemEvent(EventType.select, AnalyticsItem.assist_locked_unlockPage);
        // Always unlocks whichever page the controller has selected.
        unlockController.unlockPage(unlockController.getSelectedPage());
    }

    protected void updateUnlockState(boolean unlockPossible) {
        if (unlockPossible) {
            showUnlockPossible();
        } else {
            startUnlockCountdown();
        }
    }

    /**
     * Cancelling both animators stops them from pushing the button and counter back into countdown
     * state after completion.
     */
    protected void showUnlockPossible() {
        unlockAnimator.cancel();
        counterAnimator.cancel();
        unlockPageButtonLayout.complete();
        unlockPossibleRobotImageView.setVisibility(View.VISIBLE);
        unlockReloadingRobotImageView.setVisibility(View.INVISIBLE);
        unlockCounterTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * With a period of 60000 ms and 20000 ms remaining, the button fills from 40000 to 60000 over
     * 20000 ms. The counter runs linearly from 20000 down to 0 over the same time.
     */
    protected void startUnlockCountdown() {
        long reloadTime = unlockController.getUnlockPeriod();
        long unlockRemainingTime = unlockController.getRemainingLockTime();
        unlockPageButtonLayout.setMax(reloadTime);
        // The old animator is cancelled before being replaced so two animations don't drive the
        // progress together.
        unlockAnimator.cancel();
        // Fill the button from the already elapsed part up to the full reload time
        unlockAnimator = ObjectAnimator.ofFloat(
                unlockPageButtonLayout,
                ReloadingButtonLayout.PROGRESS,
                reloadTime - unlockRemainingTime,
                reloadTime)
                .setDuration(unlockRemainingTime);
        unlockAnimator.setInterpolator(new LinearInterpolator(context, null));
        unlockAnimator.start();
        unlockPossibleRobotImageView.setVisibility(View.INVISIBLE);
        unlockReloadingRobotImageView.setVisibility(View.VISIBLE);
        unlockCounterTextView.setVisibility(View.VISIBLE);
        // The same applies to the counter, since each one carries its own update listener.
        counterAnimator.cancel();
        // Count the remaining milliseconds down to zero
        counterAnimator = ValueAnimator.ofInt((int) unlockRemainingTime, 0).setDuration(unlockRemainingTime);
        counterAnimator.setInterpolator(new LinearInterpolator(context, null));
        counterAnimator.addUpdateListener(this::updateCounter);
        counterAnimator.start();
    }

    @Override
    public void onLockChanged(boolean unlockPossible) {
        // Started before the views change, so the next visibility changes are animated.
        TransitionManager.beginDelayedTransition(sceneRootView);
        updateUnlockState(unlockPossible);
    }

    @Override
    public void onHide() {
        // Unregistered first so lock changes after hiding no longer touch the views.
        unlockController.removeListener(this);
        unlockAnimator.cancel();
        counterAnimator.cancel();
        // The transition needs a ViewGroup parent, and is only set up while the page is shown.
        if (isShown()) {
            View root = rootView;
            if (root.getParent() instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) root.getParent();
                TransitionManager.beginDelayedTransition(container, new ViewChangeTransition(container, unlockPageButtonLayout)
                        .setColorRes(R.color.element_default_color)
                        .setDurationRes(android.R.integer.config_longAnimTime)
                        .addTarget(root));
            }
        }
    }

    @Override
    public void onPagesChanged(List<AssistantPages.Page> current, List<AssistantPages.Page> next) {

    }

    @Override
    public void onShow() {
        unlockController.addListener(this);
        // Called right after registering, before the initial state is drawn below.
        unlockController.notifyListener(this);
        // The first state comes from canUnlock and not from a callback.
        updateUnlockState(unlockController.canUnlock());
    }
}
