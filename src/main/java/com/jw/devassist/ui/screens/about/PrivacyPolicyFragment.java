/*
 * Shows the privacy policy, loaded from a raw resource into the content view under a toolbar
 * titled "Privacy Policy". AboutActivity can open straight onto this screen by matching
 * screenName. The binding made in onCreateView is released in onDestroyView, before releaseViews.
 * Back opens a new main about screen, even when the activity was started on this screen.
 */
package com.jw.devassist.ui.screens.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.jw.devassist.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fragments.DetailFragment;

import events.IntroScreenKey;

public class PrivacyPolicyFragment extends DetailFragment {

    private static final String TAG = PrivacyPolicyFragment.class.getSimpleName();

    /**
     * AboutActivity compares its start extra with this value to decide whether to open on this
     * screen.
     */
    public static final String screenName = IntroScreenKey.about_privacyPolicy_screen.name();

    @BindView(R.id.contentTextView)
    TextView contentTextView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;

    public static PrivacyPolicyFragment newInstance() {

        PrivacyPolicyFragment detailFragment = new PrivacyPolicyFragment();

        Bundle args = new Bundle();
        detailFragment.setArguments(args);

        return detailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // privacy policy layout
        View view = inflater.inflate(R.layout.about_privacy_policy, container, false);
        // The Unbinder is kept for onDestroyView to clear the bindings.
        unbinder = ButterKnife.bind(this, view);

        getHostActivity().setSupportActionBar(toolbar);

        ActionBar actionBar = getHostActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Privacy Policy");
        }
        // raw resource with the policy text
        loadContent(R.raw.privacy_policy, contentTextView);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // The null check covers a destroy that happens before the views were bound. unbind
            // runs before releaseViews.
            unbinder.unbind();
        }
        releaseViews();
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public boolean onBackPressed() {
        // Opens the main screen with no source view and returns true, marking the back press as
        // handled.
        openScreen(null, AboutMainFragment.newInstance(), AboutMainFragment.screenName);
        return true;
    }

}
