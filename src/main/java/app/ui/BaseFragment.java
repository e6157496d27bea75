package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import app.analytics.Analytics;

/**
 * Base fragment containing some common functionality.
 *
 */
public abstract class BaseFragment extends Fragment {
    public BaseFragment() {
        super();
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Screen tracking runs on each resume; subclasses hook onScreenResumed, which runs after
     * tracking.
     */
    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
        onScreenResumed();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        trackScreen();
    }

    public void onScreenResumed() {
        // noop
    }

    protected void trackScreen() {
        // Only logs when isMenuVisible() is true and a screen name is set; the base class returns null, so
        // nothing is logged unless a subclass overrides getScreenName.
        if (isMenuVisible()) {
            String screenName = getScreenName();
            if (screenName != null) {
                Analytics.logScreen(getActivity(), screenName);
            }
        }
    }

    public SingleFragmentActivity getBaseActivity() {
        // Returns null when the host is missing or is not a SingleFragmentActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof SingleFragmentActivity) {
            return (SingleFragmentActivity) activity;
        }

        return null;
    }

    /**
     * @return returns the screen name to use for analytics. If not overridden, returns <code>null</code> and analytics will not be tracked.
     */
    public String getScreenName() {
        return null;
    }

    /**
     * Check if this fragment currently shows any child fragment as a dialog (or over as an overlay).
     * Useful for intercepting back etc.
     *
     * @return true if any child fragments are considered visible
     */
    public boolean hasVisibleChildFragment() {
        // Child fragments that are not BaseFragment are never counted. A BaseFragment child counts
        // only when isVisible() is true and it reports a visible child itself, so the result depends on
        // whether some descendant returns true.
        boolean visibleChildFragments = false;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            // Skips this fragment so the recursion cannot call itself.
            if (f == this) {
                continue;
            }

            if (f instanceof BaseFragment) {
                BaseFragment baseFragment = ((BaseFragment)f);
                if (baseFragment.isVisible() && baseFragment.hasVisibleChildFragment()) {
                    visibleChildFragments = true;
                }
            }
        }
        return visibleChildFragments;
    }

    public SingleFragmentActivity requireBaseActivity() {
        // Throws NullPointerException instead of returning null when the host activity is not a
        // SingleFragmentActivity.
        return Objects.requireNonNull(getBaseActivity());
    }
}
