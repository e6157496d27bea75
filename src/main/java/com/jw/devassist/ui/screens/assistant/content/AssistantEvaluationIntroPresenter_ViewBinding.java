/*
 * Looks up the two views that the intro presenter marks with @BindView in the inflated source and
 * assigns them to the presenter's fields. unbind sets those fields back to null. Each lookup is
 * required, so a missing id or a wrong view type throws during binding and names the field.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.StatusBarLayout;

public class AssistantEvaluationIntroPresenter_ViewBinding implements Unbinder {
    private AssistantEvaluationIntroPresenter target;

    public AssistantEvaluationIntroPresenter_ViewBinding(AssistantEvaluationIntroPresenter target, View source) {
        this.target = target;

        target.sceneRootView = Utils.findRequiredViewAsType(source, R.id.scene_root, "field 'sceneRootView'", ViewGroup.class);
        target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", StatusBarLayout.class);
    }

    @Override
    public void unbind() {
        AssistantEvaluationIntroPresenter target = this.target;
        // unbind may run only once. A second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The binding drops its own reference first, then clears the presenter's fields through
        // the local copy.
        this.target = null;

        target.sceneRootView = null;
        target.statusBarLayout = null;
    }
}
