/*
 * Shows a page for when no screen data is available, with one button that opens the system assist
 * settings. The click logs an analytics event, hides this presenter through the host, then asks
 * the AssistantHider to hide the assistant with the settings launch as its callback. The view is
 * inflated once without a parent and returned by getView.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.Analytics;
import app.util.IntentHelper;

import assistant.AssistantHider;

import com.jw.devassist.R;

import ui.overlay.Presenter;

import overlay.PresenterHost;

import intents.AssistIntents;

import events.EventName;
import events.EventType;

public class AssistantNoScreenDataPresenter implements Presenter {
    final PresenterHost host;
    final Context context;

    final AssistantHider executor;
    final IntentHelper intentLauncher;

    View view;

    public AssistantNoScreenDataPresenter(
            PresenterHost host,
            AssistantHider executor
    ) {
        this.host = host;
        this.context = host.getContext();
        this.executor = executor;
        this.intentLauncher = new IntentHelper(context);

        view = View.inflate(context, R.layout.assist_page_no_screen_data, null);
        // The presenter has no bound fields, so this call only connects the click handler.
        ButterKnife.bind(this, view);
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

    @OnClick(R.id.open_assist_settings_button)
    void onOpenAssistSettingsButton() {
        Analytics.logItemEvent(
                EventType.select, EventName.assist_noScreenData_openAssistSettings
        );

        // The page is hidden through the host before the hider hides the assistant and runs the
        // settings launch.
        host.hide(this);
        executor.hideAssistant(this::openAssistSettings);

    }

    private void openAssistSettings() {
        intentLauncher.startActivitySafely(AssistIntents.createAssistSettingsIntent());
    }
}
