/*
 * Tab bar placed inside the main ViewPager: it inflates its tab layout into itself and, once
 * attached, links the TabLayout to the parent pager so the tabs mirror the pager's pages and
 * selection.
 */
package com.jw.devassist.ui.screens.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.jw.devassist.R;

/**
 * ViewPager.DecorView tells the pager to treat this child as fixed decoration rather than as a
 * page.
 */
@ViewPager.DecorView
public class MainTabsView extends LinearLayout {

    public MainTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.tab_bar_main, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // the tabs follow the pager that holds this bar
        if (getParent() instanceof ViewPager) {
            TabLayout tabs = findViewById(R.id.main_tabs);
            tabs.setupWithViewPager((ViewPager) getParent());
        }
    }
}
