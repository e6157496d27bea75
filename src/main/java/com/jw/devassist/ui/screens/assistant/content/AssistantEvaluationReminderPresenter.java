/*
 * Shows the evaluation reminder page, which has two exits. The status bar action logs an event,
 * hides this presenter, then asks the AssistantHider to hide the assistant, passing the licensing
 * screen launch as the callback. The continue-evaluation button logs a different event, animates
 * the page away when it is attached, and hides only this presenter. The view is inflated once
 * without a parent, bound to the fields below, and returned by getView for the host to attach.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.Analytics;
import app.license2.LicenseManager;
import app.license2.LicenseStatus;
import app.util.IntentHelper;

import assistant.AssistantHider;

import com.jw.devassist.R;
import com.jw.devassist.ui.screens.main.MainActivity;
import com.jw.devassist.ui.views.StatusBarLayout;

import transitions.ViewChangeTransition;

import ui.overlay.Presenter;

import overlay.PresenterHost;

import events.EventName;
import events.EventType;

public class AssistantEvaluationReminderPresenter implements Presenter {
    final PresenterHost host;
    final Context context;

    /**
     * Hides the whole assistant and takes a callback to run as part of that.
     */
    final AssistantHider executor;
    final IntentHelper intentLauncher;

    View view;

    @BindView(R.id.scene_root)
    ViewGroup sceneRootView;
    @BindView(R.id.status_bar_layout)
    StatusBarLayout statusBarLayout;
    @BindView(R.id.continue_evaluation_button)
    Button continueEvaluationButton;

    public AssistantEvaluationReminderPresenter(
            PresenterHost host,
            AssistantHider executor,
            LicenseStatus licenseStatus
    ) {
        this.host = host;
        this.context = host.getContext();
        this.executor = executor;
        this.intentLauncher = new IntentHelper(context);

        view = View.inflate(context, R.layout.assist_page_evaluation_reminder, null);
        ButterKnife.bind(this, view);

        statusBarLayout.setStatusText(LicenseManager.getStatusText(context, licenseStatus));
        statusBarLayout.setActionText(R.string.view_licensing_options);
        statusBarLayout.setActionClickListener((v) -> onContinueClicked(v));
    }

    @Override
    public void onShow() {
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onHide() {

    }

    private void onContinueClicked(View view) {
        showLicensingOptions();
    }


    /**
     * Order: log the event, hide this page through the host, then hand the launch to hideAssistant
     * rather than starting it here, so the hider decides when it runs.
     */
    void showLicensingOptions() {
        Analytics.logItemEvent(
                EventType.select, EventName.assist_evaluationReminder_showLicensingOptions
        );
        host.hide(this);
        executor.hideAssistant(this::openLicensingScreen);
    }

    private void openLicensingScreen() {
        // The license intent is built from the application context, not from the host's context.
        intentLauncher.startActivitySafely(MainActivity.createLicenseIntent(context.getApplicationContext()));
    }

    /**
     * This handler is reached through the binding's debounced click listener, not through a
     * listener set in the constructor.
     */
    @OnClick(R.id.continue_evaluation_button)
    void onContinueEvaluationButtonClick() {
        Analytics.logItemEvent(
                EventType.select, EventName.assist_evaluationReminder_continueEvaluation
        );
        // As on the intro page, the animation runs only when the page is attached to a ViewGroup.
        // Otherwise the page is just hidden.
        if (view.getParent() instanceof ViewGroup) {
            final ViewGroup sceneRoot = (ViewGroup) view.getParent();
            // Here the continue button is passed to the transition, where the intro page passes
            // the status bar's action view group.
            final Transition transition = new ViewChangeTransition(sceneRoot, continueEvaluationButton)
                    .setDurationRes(android.R.integer.config_longAnimTime)
                    .addTarget(view);

            TransitionManager.beginDelayedTransition(sceneRoot, transition);
        }
        host.hide(this);
    }
}
