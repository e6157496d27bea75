/*
 * Lists the bundled library notices and opens the notice for the tapped row. onCreate creates the
 * library list, and onCreateView binds the views, sets the toolbar title and feeds that same list
 * to a LibraryAdapter. An item click reads the library at the clicked position from the same list
 * and opens DependencyNoticeFragment with it. Back opens a new main about screen.
 */
package com.jw.devassist.ui.screens.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.jw.devassist.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import app.about.LibrariesProvider;
import app.about.LibraryList;
import app.about.LibraryAdapter;

import app.analytics.Analytics;

import fragments.ScreenFragment;

import events.AboutEvent;
import events.EventType;
import events.IntroScreenKey;

public class DependencyNoticesListFragment extends ScreenFragment {

    private static final String TAG = DependencyNoticesListFragment.class.getSimpleName();

    public static final String screenName = IntroScreenKey.about_dependencyNoticesList_screen.name();

    /**
     * The same object backs the adapter and the click lookup, so row positions are read from the
     * list the adapter was built from.
     */
    LibraryList licenses;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.licensesList)
    ListView licensesList;

    public static DependencyNoticesListFragment newInstance() {

        DependencyNoticesListFragment fragment = new DependencyNoticesListFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate so that it already exists when onCreateView builds the adapter.
        licenses = new LibrariesProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // dependency notices list layout
        View view = inflater.inflate(R.layout.about_dependency_notices_list, container, false);
        ButterKnife.bind(this, view);

        getHostActivity().setSupportActionBar(toolbar);

        ActionBar actionBar = getHostActivity().getSupportActionBar();
        if (actionBar != null) {
            // dependency notices list title
            actionBar.setTitle(R.string.about_dependency_notices_title);
        }

        // The adapter gets the list view's own context together with the library list.
        licensesList.setAdapter(new LibraryAdapter(licensesList.getContext(), licenses));

        return view;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public boolean onBackPressed() {
        // Back opens a new main about screen with a null view and reports the press as handled.
        openScreen(null, AboutMainFragment.newInstance(), AboutMainFragment.screenName);
        return true;
    }

    @OnItemClick(R.id.licensesList)
    public void onLicensesItemClick(View view, int position) {
        Analytics.logItemEvent(EventType.select, AboutEvent.about_showDependencyNotice);

        // position indexes getLibraries(); for example, tapping the third row gives position 2, so
        // get(2) is opened.
        openScreen(view, DependencyNoticeFragment.newInstance(licenses.getLibraries().get(position)), DependencyNoticeFragment.screenName);
    }

}
