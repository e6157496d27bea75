/*
 * Shows the assistant's settings page and keeps it in sync with a WindowEvent view model. The
 * constructor fills the show and mark spinners with the display strings of the rule names the
 * model lists, and sets the slider and spinner selections from the model. Only afterwards, on a
 * posted message, does it attach listeners that write the user's choices back to the model and log
 * analytics. Spinner positions are used directly as indices into getShowRules and getMarkRules, so
 * those lists must keep their order while the page exists. The about and main-application buttons
 * hide the assistant and pass the activity launch as the callback.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.Analytics;
import app.spinner.TextSpinnerAdapter;
import app.util.IntentHelper;

import assistant.AssistantHider;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;
import com.jw.devassist.domain.assistant.viewstate.filtering.ViewStateRules;
import com.jw.devassist.ui.screens.about.AboutActivity;
import com.jw.devassist.ui.screens.main.MainActivity;
import com.jw.devassist.ui.views.orientation.OrientedSpinner;
import com.rey.material.widget.Slider;

import java.util.Collections;

import ui.overlay.Presenter;

import app.window.WindowEvent;

import events.EventName;
import events.EventType;
import events.ParamKey;

public class AssistantSettingsPresenter implements Presenter {
    private static String TAG = "AssistantSettingsPresenter";

    @BindView(R.id.show_rules_spinner)
    protected OrientedSpinner showRulesSpinner;
    @BindView(R.id.mark_rules_spinner)
    protected OrientedSpinner markRulesSpinner;
    @BindView(R.id.overlay_opacity_slider)
    protected Slider overlayOpacitySlider;

    /**
     * The view model is read for the initial state and written on every slider or spinner change.
     */
    final WindowEvent viewModel;
    final IntentHelper intentLauncher;
    final AssistantHider executor;
    final Context context;
    final View view;

    public AssistantSettingsPresenter(Context context, WindowEvent viewModel, AssistantHider executor) {
        this.viewModel = viewModel;
        this.executor = executor;
        this.context = context;

        // IntentHelper gets the application context, while the intents themselves are built from
        // the passed context.
        intentLauncher = new IntentHelper(context.getApplicationContext());

        view = View.inflate(context, com.jw.devassist.R.layout.app_fragment_assist_settings, null);
        ButterKnife.bind(this, view);

        {
            {
                final ArrayAdapter<CharSequence> adapter = new TextSpinnerAdapter(showRulesSpinner.getContext());
                // With notifications off, each add does not notify observers. setAdapter then
                // hands the spinner the full list at once.
                adapter.setNotifyOnChange(false);

                // Entry i in the spinner is the string for getShowRules().get(i). For example,
                // with the list [A, B, C], choosing position 2 later sets the show rule to
                // ruleFor(C).
                for (ViewStateRules.Name rule : viewModel.getShowRules()) {
                    adapter.add(context.getString(rule.geStringRes()));
                }
                showRulesSpinner.setAdapter(adapter);
            }

            {
                final ArrayAdapter<CharSequence> adapter = new TextSpinnerAdapter(markRulesSpinner.getContext());
                adapter.setNotifyOnChange(false);

                for (ViewStateRules.Name rule : viewModel.getMarkRules()) {
                    adapter.add(context.getString(rule.geStringRes()));
                }
                markRulesSpinner.setAdapter(adapter);
            }
        }

        // The initial state is applied before any listener exists, so restoring the slider and
        // spinners is not written back or logged as a user choice.
        applyViewState(viewModel);

        //bind listeners
        view.post(() -> {
            bindListeners();
        });
    }

    /**
     * Only newValue is used. fromUser is ignored, so any position change after binding reaches the
     * model.
     */
    private void onOverlayOpacityChanged(Slider slider, boolean fromUser, float oldValue, float newValue, int oldStep, int newStep) {
        setOverlayOpacity(newValue);
    }

    private void bindListeners() {

        overlayOpacitySlider.setOnPositionChangeListener((slider, fromUser, oldValue, newValue, oldStep, newStep) -> {
            onOverlayOpacityChanged(slider, fromUser, oldValue, newValue, oldStep, newStep);
        });

        // pos indexes the list built in the constructor, which onShowRuleSelected resolves against
        // getShowRules.
        showRulesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                onShowRuleSelected(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        markRulesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                onMarkRuleSelected(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Runs as the callback given to hideAssistant, not directly from the click.
     */
    private void openAbout() {
        intentLauncher.startActivitySafely(new Intent(context, AboutActivity.class));
    }

    private void openMainApplication() {
        intentLauncher.startActivitySafely(new Intent(context, MainActivity.class));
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

    /**
     * The spinner position is mapped to a rule name, the mark rules are replaced with that single
     * rule, and the name is logged as item_name.
     */
    protected void onMarkRuleSelected(int pos) {
        final ViewStateRules.Name selectedRuleName = viewModel.getMarkRules().get(pos);

        // A one-element set replaces any earlier mark rules. Only the chosen rule stays active.
        viewModel.setMarkRules(Collections.singleton(ViewStateRules.ruleFor(selectedRuleName)));

        Analytics.logItemEvent(
                EventType.select,
                EventName.assist_settings_markFilterRules,
                Analytics.createParameter(
                        ParamKey.item_name, selectedRuleName
                )
        );
    }

    protected void setOverlayOpacity(float opacity) {
        viewModel.setOverlayOpacity(opacity);
    }

    protected void onShowRuleSelected(int pos) {
        // Same index contract as the mark spinner, for example position 0 selects
        // getShowRules().get(0).
        final ViewStateRules.Name selectedRuleName = viewModel.getShowRules().get(pos);

        viewModel.setShowRules(Collections.singleton(ViewStateRules.ruleFor(selectedRuleName)));

        Analytics.logItemEvent(
                EventType.select,
                EventName.assist_settings_showFilterRules,
                Analytics.createParameter(
                        ParamKey.item_name, selectedRuleName
                )
        );
    }

    @OnClick(R.id.open_about_button)
    protected void onOpenAboutClick() {
        Analytics.logItemEvent(
                EventType.select,
                EventName.assist_settings_openAbout
        );

        // Unlike the other pages, this presenter does not ask a host to hide it. The whole
        // assistant is hidden through the hider, with the About launch as the callback.
        executor.hideAssistant(this::openAbout);
    }

    @OnClick(R.id.open_main_application_button)
    protected void onOpenMainApplicationClick() {
        Analytics.logItemEvent(
                EventType.select,
                EventName.assist_settings_openMainApp
        );

        // Same pattern as the About button: log the event, then pass the main activity launch as
        // the hider's callback.
        executor.hideAssistant(this::openMainApplication);
    }

    /**
     * The two spinner selections are restored independently. A failure in one is logged and does
     * not stop the other. When the current rule's name is not in the list, indexOf gives -1 and
     * that value is passed to setSelection.
     */
    protected void applyViewState(WindowEvent viewState) {
        overlayOpacitySlider.setValue(viewState.getOverlayOpacity(), false);

        try {
            // nameOf maps the active show rule back to its name, and the name's position in
            // getShowRules is the spinner index.
            ViewStateRules.Name nameOfRule = ViewStateRules.nameOf(viewState.getShowRule());
            showRulesSpinner.setSelection(viewState.getShowRules().indexOf(nameOfRule));
        } catch (Exception exception) {
            Logger.e(TAG, "Failed to select a show rule", exception);
        }

        try {
            ViewStateRules.Name nameOfRule = ViewStateRules.nameOf(viewState.getMarkRule());
            markRulesSpinner.setSelection(viewState.getMarkRules().indexOf(nameOfRule));
        } catch (Exception exception) {
            Logger.e(TAG, "Failed to select a mark rule", exception);
        }
    }
}
