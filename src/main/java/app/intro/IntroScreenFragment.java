/*
 * Base for the intro cards, giving them one way to move to another card through the hosting
 * activity, with a transition chosen for the move.
 */
package app.intro;

import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import com.jw.devassist.R;

import transition.ViewChangeTransition;
import app.ui.BaseFragment;
import app.ui.SingleFragmentActivity;

/**
 * The base class for intro screens.
 */
public abstract class IntroScreenFragment extends BaseFragment {

    public IntroScreenFragment() {
        super();
    }

    public IntroScreenFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Navigate to a new screen while fading the current screen.
     */
    public void navigateTo(View sharedView, Fragment destination, String destinationName) {
        final SingleFragmentActivity activity = requireBaseActivity();

        ViewGroup target = activity.getTopContainerChild();
        // The reveal needs both a container to draw over and the view it starts from; if either is
        // missing, the cards simply fade.
        if (target != null && sharedView != null) {
            // Twice the platform's long animation time, shared by the exit fade and the reveal.
            final int duration = sharedView.getResources().getInteger(android.R.integer.config_longAnimTime) * 2;

            setExitTransition(new Fade().setDuration(duration).setInterpolator(new DecelerateInterpolator()));
            destination.setEnterTransition(
                new ViewChangeTransition(target, sharedView)
                    .setResourceId(R.color.intro_reveal)
                    .setDuration(duration)
            );

            // Lets the new card start entering while the current one is still fading out.
            destination.setAllowEnterTransitionOverlap(true);
        } else {
            setExitTransition(new Fade());
            destination.setEnterTransition(new Fade());
            destination.setAllowEnterTransitionOverlap(true);
        }

        // The transitions are set on both fragments before the destination is shown.
        activity.showFragment(destination, destinationName);
    }

}
