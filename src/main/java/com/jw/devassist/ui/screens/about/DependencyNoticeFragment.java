/*
 * Shows the notice text for one library. newInstance stores a serializable LibraryList.Library in
 * the arguments, and onCreateView reads it back, puts its name in the toolbar and loads its text
 * into the content view through loadContent. The view binding made in onCreateView is released in
 * onDestroyView, before releaseViews. Back opens a new dependency list screen.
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

import app.about.LibraryList;

import fragments.DetailFragment;

import events.IntroScreenKey;

public class DependencyNoticeFragment extends DetailFragment {

    public static final String screenName = IntroScreenKey.about_dependencyNotice_screen.name();

    @BindView(R.id.contentTextView)
    TextView contentTextView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;

    public static DependencyNoticeFragment newInstance(LibraryList.Library license) {

        DependencyNoticeFragment detailFragment = new DependencyNoticeFragment();

        Bundle args = new Bundle();
        // The key must match the one read in onCreateView. This is why the library travels as a
        // Serializable in the arguments.
        args.putSerializable("license", license);
        detailFragment.setArguments(args);

        return detailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // dependency notice layout
        View view = inflater.inflate(R.layout.about_dependency_notice, container, false);
        // The Unbinder is kept so onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);

        // Precondition: the fragment was built through newInstance. Without the "license" entry
        // this is null, and the next uses of license fail.
        LibraryList.Library license = (LibraryList.Library)requireArguments().getSerializable("license");

        getHostActivity().setSupportActionBar(toolbar);

        ActionBar actionBar = getHostActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(license.name);
        }
        // Passes the library's text, not a resource id, to the inherited loader, unlike the
        // privacy screen.
        loadContent(license.text, contentTextView);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a destroy that happens before onCreateView ever bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Runs after unbind, so both the bindings and the inherited view state are released.
        releaseViews();
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public boolean onBackPressed() {
        // Back opens a new list instance rather than popping, with a null view since no button
        // started it. Returning true marks the press as handled.
        openScreen(null, DependencyNoticesListFragment.newInstance(), DependencyNoticesListFragment.screenName);
        return true;
    }

}
