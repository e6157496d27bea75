/*
 * Shows the evaluation intro page. The constructor inflates the page once, binds its fields, and
 * fills the status bar with the license status text and a "Start!" action. Pressing that action
 * logs an analytics event, animates the page away when it is attached to a parent, and asks the
 * host to hide this presenter. getView hands the same view to the host, and onShow and onHide do
 * nothing.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.Analytics;
import app.license2.LicenseManager;
import app.license2.LicenseStatus;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.StatusBarLayout;

import transitions.ViewChangeTransition;

import ui.overlay.Presenter;

import overlay.PresenterHost;

import events.EventName;
import events.EventType;

public class AssistantEvaluationIntroPresenter implements Presenter {
    /**
     * The host supplies the context and is asked to hide this presenter when the user starts the
     * evaluation.
     */
    final PresenterHost host;
    final Context context;

    View view;

    @BindView(R.id.scene_root)
    ViewGroup sceneRootView;
    @BindView(R.id.status_bar_layout)
    StatusBarLayout statusBarLayout;

    public AssistantEvaluationIntroPresenter(
            PresenterHost host,
            LicenseStatus licenseStatus
    ) {
        this.host = host;
        this.context = host.getContext();
        // The view is inflated without a parent, so view.getParent() stays null until the host
        // attaches it.
        view = View.inflate(context, R.layout.assist_page_evaluation_intro, null);
        // Binding has to follow inflation, because statusBarLayout is null until bind fills it.
        ButterKnife.bind(this, view);

        statusBarLayout.setStatusText(LicenseManager.getStatusText(view.getContext(), licenseStatus));
        statusBarLayout.setActionText("Start!");

        statusBarLayout.setActionClickListener((v) -> onStartClicked(v));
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

    private void onStartClicked(View view) {
        startEvaluation();
    }

    /**
     * TransitionManager.beginDelayedTransition records the current scene and animates the changes
     * made after it. For that reason it runs before host.hide, and the analytics event is logged
     * first in either case.
     */
    void startEvaluation() {
        Analytics.logItemEvent(
                EventType.select, EventName.assist_evaluationIntro_start
        );
        // When the page is not attached to a ViewGroup, the animation is skipped and the page is
        // only hidden.
        if (view.getParent() instanceof ViewGroup) {
            final ViewGroup sceneRoot = (ViewGroup) view.getParent();
            // The transition targets only this page's view and takes its duration from the
            // platform's long animation time resource.
            final Transition transition = new ViewChangeTransition(sceneRoot, statusBarLayout.getActionViewGroup())
                    .setDurationRes(android.R.integer.config_longAnimTime)
                    .addTarget(view);

            TransitionManager.beginDelayedTransition(sceneRoot, transition);
        }
        host.hide(this);
    }
}
