package app.assist;

import android.view.View;
import android.widget.CompoundButton;

import app.navigation.NavigationMode;

/**
 * Fills one setup step's views for a SummonMethod; it holds no state beyond the views it was
 * given.
 */
public class SetupStepBinder {
    private final SetupStepViews views;

    public SetupStepBinder(SetupStepViews viewsHolder) {
        views = viewsHolder;
    }

    public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        views.toggle.setOnCheckedChangeListener(listener);
    }

    /**
     * Each case sets visibility, both texts and the image, so reusing the same views for another
     * method leaves nothing stale.
     */
    public void showStepType(NavigationMode states) {
        switch (states) {
            case AndroidNavigationButtons:
                views.toggle.setVisibility(View.GONE);
                views.titleText.setHtmlText(2131886176);
                views.descriptionText.setHtmlText(2131886175);
                views.image.setImageResource(2131231034);
                return;
            case AndroidGestures:
                views.toggle.setVisibility(View.GONE);
                views.titleText.setHtmlText(2131886172);
                views.descriptionText.setHtmlText(2131886171);
                views.image.setImageResource(2131231035);
                return;
            // Only the virtual button method shows the toggle; the system navigation methods hide
            // it.
            case VirtualButton:
                views.toggle.setVisibility(View.VISIBLE);
                views.titleText.setHtmlText(2131886178);
                views.descriptionText.setHtmlText(2131886177);
                views.image.setImageResource(2131231036);
                return;
            // Any other or newly added SummonMethod fails loudly here instead of showing a
            // half-filled step.
            default:
                throw new IllegalStateException("Not supported case: " + states);
        }
    }

    public void setSwitchChecked(boolean checked) {
        views.toggle.setChecked(checked);
    }
}
