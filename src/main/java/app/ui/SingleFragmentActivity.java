package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;

import java.lang.reflect.Field;

public abstract class SingleFragmentActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {
    private static final String TAG = "c";

    private boolean resumed;
    private boolean started;

    private ViewGroup fragmentContainer;

    /**
     * Before Android S this uses reflection to clear the sHasPermanentMenuKey field, so the
     * overflow button is shown even on devices with a hardware menu key. Any failure is logged and
     * ignored.
     */
    @SuppressLint("DiscouragedPrivateApi")
    public static void forceOverflowMenuButton(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            try {
                ViewConfiguration config = ViewConfiguration.get(context);
                Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            } catch (Exception e) {
                Logger.w(TAG, "forceActionBarActions: Forcing show of menu button is not supported on this device.");
            }
        }
    }

    /**
     * Override to create initial fragment.
     *
     * @param intent intent providing parameters for fragment creation.
     * @return newly instantiated fragment
     */
    public abstract Fragment createFragment(Intent intent);

    private void refreshState() {
    }

    /**
     * Moves the first child of the fragment container in front of the others when there is more than one.
     */
    private void bringContainerChildToFront() {
        // Only the first child moves. With three children A, B and C, A goes to the end and
        // becomes the top child.
        if (fragmentContainer != null && fragmentContainer.getChildCount() > 1) {
            View child = fragmentContainer.getChildAt(0);
            child.bringToFront();
        }
    }

    // Navigates up to the parent activity unless a blocking fragment is shown
    @Override
    public boolean onSupportNavigateUp() {
        boolean handled = false;

        // Up navigation is skipped while a blocking fragment is shown; it returns false when
        // blocked or when there is no parent intent.
        if (!hasBlockingFragment()) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                // Builds a new task with a synthesized back stack when NavUtils.shouldUpRecreateTask is true or this
                // activity is the task root.
                if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
                    Logger.v(TAG, "Recreating back stack");
                    // This activity is NOT part of this app's task, so create a new task
                    // when navigating up, with a synthesized back stack.
                    TaskStackBuilder.create(this)
                            // Add all of this activity's parents to the back stack
                            .addNextIntentWithParentStack(upIntent)
                            // Navigate up to the closest parent
                            .startActivities();
                } else {
                    // This activity is part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    NavUtils.navigateUpTo(this, upIntent);
                }

                handled = true;
            }
        }

        return handled;
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        updateHomeButton();
    }

    /**
     * @return last child of the fragment container or <code>null</code> if there is none.
     */
    public ViewGroup getTopContainerChild() {
        if (fragmentContainer != null && fragmentContainer.getChildCount() > 0) {
            // The cast assumes the last child is a ViewGroup; any other view type throws
            // ClassCastException.
            return (ViewGroup) fragmentContainer.getChildAt(fragmentContainer.getChildCount() - 1);
        }

        return null;
    }

    /**
     * @return resource id of the view inside which fragments should be added/replaced.
     */
    public int getTopChildId() {
        View container = getTopContainerChild();
        // Returns View.NO_ID when there is no container or it has no children; onCreate checks for
        // View.NO_ID before adding a fragment.
        return container != null ? container.getId() : View.NO_ID;
    }

    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Check if the currently visible fragment blocks any additional forced actions (e.g. exit,
     * fragment switch etc.
     * @return true if the currently visible fragment (or any of it's child fragments) is showing,
     * as a modal dialog, frame or a temporary screen over the current activity, preventing any main
     * actions within this activity.
     */
    protected boolean hasBlockingFragment() {
        // Only a BaseFragment in the top child can block; any other fragment, or none, returns
        // false.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getTopChildId());
        if (fragment instanceof BaseFragment) {
            return ((BaseFragment)fragment).hasVisibleChildFragment();
        }

        return false;
    }

    /**
     * Check if we have more on the back stack, or if we're at the end of a chain.
     * @return true if there are entries on the back stack.
     */
    public boolean hasBackStackEntries() {
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    public void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The id is read before bringContainerChildToFront and read again afterwards, so the old
        // fragment is found in one child while the new fragment is added to the child that is on
        // top after the reorder.
        int id = getTopChildId();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment old = fragmentManager.findFragmentById(id);
        if (old != null) {
            transaction.remove(old);
        }

        // Handle every other fragment placed in the same container the same way
        for (Fragment f : fragmentManager.getFragments()) {
            // Also handles null entries, and skips the old fragment because it was already
            // handled.
            if (f == null || f == old) {
                continue;
            }

            if (f.getId() == id) {
                transaction.remove(f);
            }
        }

        // The fade is used only when the fragment has no getEnterTransition() value of its own.
        if (fragment.getEnterTransition() == null) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }

        bringContainerChildToFront();
        // The add is committed with commitAllowingStateLoss() rather than through the back stack.
        transaction.add(getTopChildId(), fragment, tag).commitAllowingStateLoss();
    }

    public void updateHomeButton() {
        if (getSupportActionBar() != null) {
            // Uses the back stack depth to set the home button state, so it changes whenever
            // entries are pushed or popped.
            getSupportActionBar().setDisplayHomeAsUpEnabled(hasBackStackEntries());
        }
    }

    @Override
    public void onBackPressed() {
        if (!hasBlockingFragment()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
        refreshState();
        updateHomeButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup early if the activity is already finishing after super.onCreate.
        if (isFinishing()) {
            return;
        }

        forceOverflowMenuButton(this);

        // Lay out the content behind the system bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // fragmentContainer and the top child id both depend on this layout, so it must be set
        // before they are read.
        setContentView(R.layout.fra_universal_fragment_container);

        fragmentContainer = findViewById(R.id.fra_universal_fragment_container);

        final int id = getTopChildId();

        if (id != View.NO_ID) {
            // A restored state brings its fragments back by itself
            if (savedInstanceState == null) {
                Fragment fragment = createFragment(getIntent());

                if (fragment != null) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(id, fragment)
                            .commit();
                }
            }
        }

        // Registered here and removed in onDestroy; an early return while finishing skips
        // registration.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    protected void onPause() {
        // resumed is cleared before super.onPause and set after super.onResume, so it is true only
        // between those two calls.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        updateHomeButton();
        refreshState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        started = false;
        super.onStop();
    }
}
