/*
 * Binds the settings presenter. It assigns the opacity slider and both rule spinners from the
 * source view, and gives the main-application and about buttons debounced click listeners that
 * call the presenter's handlers. Each lookup is required, so a missing id or a wrong view type
 * throws during binding and names the field or method. Both buttons are kept in fields so unbind
 * can detach their listeners.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.orientation.OrientedSpinner;
import com.rey.material.widget.Slider;

public class AssistantSettingsPresenter_ViewBinding implements Unbinder {
    private AssistantSettingsPresenter target;

    private View openMainApplicationView;
    private View openAboutView;

    public AssistantSettingsPresenter_ViewBinding(final AssistantSettingsPresenter target, View source) {
        this.target = target;

        target.overlayOpacitySlider = Utils.findRequiredViewAsType(source, R.id.overlay_opacity_slider, "field 'overlayOpacitySlider'", Slider.class);
        target.showRulesSpinner = Utils.findRequiredViewAsType(source, R.id.show_rules_spinner, "field 'showRulesSpinner'", OrientedSpinner.class);
        target.markRulesSpinner = Utils.findRequiredViewAsType(source, R.id.mark_rules_spinner, "field 'markRulesSpinner'", OrientedSpinner.class);
        // One local variable serves both buttons. Each button is saved to its own field before the
        // variable is reused, so unbind can reach both.
        View view;
        view = Utils.findRequiredView(source, R.id.open_main_application_button, "method 'onOpenMainApplicationClick'");
        openMainApplicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenMainApplicationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.open_about_button, "method 'onOpenAboutClick'");
        openAboutView = view;
        // The debouncing listener drops rapid repeat taps, so hideAssistant is not asked twice for
        // one About launch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenAboutClick();
            }
        });
    }

    @Override
    public void unbind() {
        AssistantSettingsPresenter target = this.target;
        // unbind may run only once. A second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The binding's own reference is cleared first, then the presenter's view fields are
        // nulled through the local copy.
        this.target = null;

        target.overlayOpacitySlider = null;
        target.showRulesSpinner = null;
        target.markRulesSpinner = null;

        // Both anonymous listeners capture target, so detaching them releases the presenter from
        // the buttons.
        openMainApplicationView.setOnClickListener(null);
        openMainApplicationView = null;
        openAboutView.setOnClickListener(null);
        openAboutView = null;
    }
}
