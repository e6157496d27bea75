/*
 * Connects the settings button on the no-screen-data page to the presenter with a debounced click
 * listener. unbind removes the listener and drops both references.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.devassist.R;

public class AssistantNoScreenDataPresenter_ViewBinding implements Unbinder {
    private AssistantNoScreenDataPresenter target;

    private View openAssistSettingsView;

    public AssistantNoScreenDataPresenter_ViewBinding(final AssistantNoScreenDataPresenter target, View source) {
        this.target = target;

        View view;
        // The lookup is required, so a missing id throws with a message that names the click
        // method.
        view = Utils.findRequiredView(source, R.id.open_assist_settings_button, "method 'onOpenAssistSettingsButton'");
        openAssistSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenAssistSettingsButton();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;


        // Detaching the listener removes the anonymous class's hold on the presenter.
        openAssistSettingsView.setOnClickListener(null);
        openAssistSettingsView = null;
    }
}
