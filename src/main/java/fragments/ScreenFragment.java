/*
 * Base for one full screen of a single-fragment activity. It registers a back callback tied to its
 * lifecycle and enables that callback only while the screen is shown. Back presses go to the
 * subclass's onBackPressed. openScreen asks the host activity to show another fragment in this
 * one's place.
 */
package fragments;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import app.ui.BaseFragment;
import app.ui.SingleFragmentActivity;

/**
 * One full screen of a {@link SingleFragmentActivity}: it moves to the next screen in its place,
 * and is asked first when back is pressed.
 */
public abstract class ScreenFragment extends BaseFragment {

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // A screen that does not handle back leaves it to the activity, which then closes.
            if (!onBackPressed()) {
                // Disabling the callback first stops the dispatcher from calling it again when the
                // activity's onBackPressed dispatches back once more, which would loop.
                setEnabled(false);
                requireActivity().onBackPressed();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the owner ties the callback to the fragment's lifecycle: it is active
        // only while the fragment is started and is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden screen must not take back presses meant for the visible one.
        backCallback.setEnabled(!hidden);
    }

    public SingleFragmentActivity getHostActivity() {
        return requireBaseActivity();
    }

    /**
     * Shows the fragment in place of this screen, under the given screen name.
     *
     * @param view the view that was clicked to open it, or null
     */
    public void openScreen(View view, Fragment fragment, String screenName) {
        getHostActivity().showFragment(fragment, screenName);
    }

    /**
     * @return true when this screen handled back itself, false to let the activity handle it.
     */
    public abstract boolean onBackPressed();
}
