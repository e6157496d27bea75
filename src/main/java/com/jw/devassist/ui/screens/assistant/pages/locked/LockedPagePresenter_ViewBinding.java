/*
 * Connects the locked page presenter's six view fields to views found by id in the inflated
 * layout, and clears them all again on unbind. Each lookup requires both the view and its type,
 * and unbind can run only once per binding.
 */
package com.jw.devassist.ui.screens.assistant.pages.locked;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.ReloadingButtonLayout;
import com.jw.devassist.ui.views.StatusBarLayout;

import butterknife.internal.Utils;

public class LockedPagePresenter_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value means the bindings are already gone.
     */
    private LockedPagePresenter target;

    public LockedPagePresenter_ViewBinding(LockedPagePresenter target, View source) {
        this.target = target;

        // If the id is missing or the view has another type, the lookup throws with the given
        // field description.
        target.sceneRootView = Utils.findRequiredViewAsType(source,
                R.id.scene_root, "field 'sceneRootView'", ViewGroup.class);
        target.statusBarLayout = Utils.findRequiredViewAsType(source,
                R.id.assist_locked_statusBar, "field 'statusBarLayout'", StatusBarLayout.class);
        target.unlockPageButtonLayout = Utils.findRequiredViewAsType(source,
                R.id.assist_locked_unlockAction, "field 'unlockPageButtonLayout'", ReloadingButtonLayout.class);
        target.unlockPossibleRobotImageView = Utils.findRequiredViewAsType(source,
                R.id.assist_locked_unlockPossibleRobot, "field 'unlockPossibleRobotImageView'", ImageView.class);
        target.unlockReloadingRobotImageView = Utils.findRequiredViewAsType(source,
                R.id.assist_locked_unlockReloadingRobot, "field 'unlockReloadingRobotImageView'", ImageView.class);
        target.unlockCounterTextView = Utils.findRequiredViewAsType(source,
                R.id.assist_locked_unlockCounter, "field 'unlockCounterTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        LockedPagePresenter target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding no longer holds the presenter.
        this.target = null;

        // With these set to null, code such as the presenter's counter update has to check for
        // null before using a view.
        target.sceneRootView = null;
        target.statusBarLayout = null;
        target.unlockPageButtonLayout = null;
        target.unlockPossibleRobotImageView = null;
        target.unlockReloadingRobotImageView = null;
        target.unlockCounterTextView = null;
    }
}
