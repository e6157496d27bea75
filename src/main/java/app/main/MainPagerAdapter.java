/*
 * Supplies one fragment per MainPage, indexed by ordinal, and gives each fragment its own copy of
 * the main screen's arguments.
 */
package app.main;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.assist.AssistFragment;
import app.license.LicenseFragment;

/**
 * One page per MainPage; the main screen's arguments are handed on to the pages, which read
 * their own requests (such as showing the license products) from them.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final Bundle args;

    public MainPagerAdapter(Context context, FragmentManager fragmentManager, Bundle args) {
        // With this behavior only the current page's fragment reaches the resumed state; the other
        // pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.args = args;
    }

    public int getPageIndex(MainPage page) {
        return page.ordinal();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its own copy, so one page changing its bundle affects neither the other
        // page nor args; null args give an empty bundle.
        Bundle pageArgs = args != null ? new Bundle(args) : new Bundle();
        switch (MainPage.values()[position]) {
            case Assist:
                return AssistFragment.createWithArgs(pageArgs);
            case License:
                return LicenseFragment.newInstance(pageArgs);
        }
        // Reached only if a MainPage constant has no case; a position outside 0 to count minus 1
        // already fails on the values() index.
        throw new IllegalArgumentException("No page at " + position);
    }

    @Override
    public int getCount() {
        return MainPage.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(MainPage.values()[position].titleId);
    }
}
