/*
 * Binds the reminder presenter. It finds the scene root, the status bar and the continue button in
 * the source view and assigns them to the presenter's fields. It then installs a debounced click
 * listener on the button that calls onContinueEvaluationButtonClick. The button is also kept in
 * its own field, so unbind can remove the listener after the presenter's fields are cleared.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.StatusBarLayout;

public class AssistantEvaluationReminderPresenter_ViewBinding implements Unbinder {
    private AssistantEvaluationReminderPresenter target;

    private View continueEvaluationView;

    public AssistantEvaluationReminderPresenter_ViewBinding(final AssistantEvaluationReminderPresenter target, View source) {
        this.target = target;

        target.sceneRootView = Utils.findRequiredViewAsType(source, R.id.scene_root, "field 'sceneRootView'", ViewGroup.class);
        target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", StatusBarLayout.class);
        View view;
        // A single required lookup serves both the field and the click method. The description
        // names both, so the error thrown for a missing id identifies each.
        view = Utils.findRequiredView(source, R.id.continue_evaluation_button, "field 'continueEvaluationButton' and method 'onContinueEvaluationButtonClick'");
        // castView throws when the view found under this id is not a Button.
        target.continueEvaluationButton = Utils.castView(view, R.id.continue_evaluation_button, "field 'continueEvaluationButton'", Button.class);
        continueEvaluationView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run the
        // log-animate-hide sequence twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueEvaluationButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        AssistantEvaluationReminderPresenter target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.sceneRootView = null;
        target.statusBarLayout = null;
        target.continueEvaluationButton = null;

        // Removing the listener releases the anonymous class's hold on the presenter through the
        // captured target.
        continueEvaluationView.setOnClickListener(null);
        continueEvaluationView = null;
    }
}
