/*
 * Fills the setup-step views for the current navigation mode and exposes the toggle's checked
 * state and listener. Each supported mode sets the title, description and image, and only
 * VirtualButton shows the toggle.
 */
package app.assist;

import android.view.View;
import android.widget.CompoundButton;
import com.jw.devassist.R;

import app.navigation.NavigationMode;

public class SetupStepBinder {
    private final SetupStepViews views;

    public SetupStepBinder(SetupStepViews viewsHolder) {
        views = viewsHolder;
    }

    public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        views.toggle.setOnCheckedChangeListener(listener);
    }

    /**
     * A mode other than these three throws IllegalStateException; a null mode fails with
     * NullPointerException at the switch.
     */
    public void showStepType(NavigationMode mode) {
        switch (mode) {
            case AndroidNavigationButtons:
                views.toggle.setVisibility(View.GONE);
                views.titleText.setHtmlText(R.string.step_buttons_title);
                views.descriptionText.setHtmlText(R.string.step_buttons_description);
                views.image.setImageResource(R.drawable.setup_step_navigation_buttons);
                return;
            case AndroidGestures:
                views.toggle.setVisibility(View.GONE);
                views.titleText.setHtmlText(R.string.step_gestures_title);
                views.descriptionText.setHtmlText(R.string.step_gestures_description);
                views.image.setImageResource(R.drawable.setup_step_gestures);
                return;
            case VirtualButton:
                views.toggle.setVisibility(View.VISIBLE);
                views.titleText.setHtmlText(R.string.step_virtual_button_title);
                views.descriptionText.setHtmlText(R.string.step_virtual_button_description);
                views.image.setImageResource(R.drawable.setup_step_virtual_button);
                return;
            default:
                throw new IllegalStateException("Not supported case: " + mode);
        }
    }

    public void setSwitchChecked(boolean checked) {
        views.toggle.setChecked(checked);
    }
}
