/*
 * Hosts the about screens in one activity and picks which screen it opens with.
 * createPrivacyPolicyIntent puts PrivacyPolicyFragment.screenName under the "startupFragmentTag"
 * extra, and createFragment reads that extra back to build either the privacy policy screen or the
 * main about screen. The intent from createIntent carries no extra, so it always opens the main
 * screen. Each resume logs a view event for the about screen.
 */
package com.jw.devassist.ui.screens.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.jw.devassist.R;

import app.analytics.Analytics;

import app.ui.SingleFragmentActivity;

import events.EventType;
import events.IntroScreenKey;

/**
 * Container for the about screens, each shown as one full-filling fragment.
 * Starts on the privacy policy when the intent asks for it.
 */
public class AboutActivity extends SingleFragmentActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    public static Intent createPrivacyPolicyIntent(Context context) {
        Intent i = new Intent(context, AboutActivity.class);
        // This key must match the one createFragment reads, or the activity falls back to the main
        // screen.
        i.putExtra("startupFragmentTag", PrivacyPolicyFragment.screenName);
        return i;
    }

    @Override
    public Fragment createFragment(Intent data) {
        String startupFragment = data.getStringExtra("startupFragmentTag");
        // equals is called on the constant, so a missing extra (null) is simply false and the main
        // screen is built.
        if (PrivacyPolicyFragment.screenName.equals(startupFragment)) {
            return PrivacyPolicyFragment.newInstance();
        }
        return AboutMainFragment.newInstance();
    }

    @Override
    public boolean hasBackStackEntries() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = getContentView();
        // getContentView can return null here, and then the background is left unchanged.
        if (contentView != null) {
            // background color resource
            contentView.setBackgroundResource(R.color.about_background);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the external apps the main screen
        // launches, so one visit can log several view events.
        Analytics.logItemEvent(EventType.view, IntroScreenKey.about_screen);
    }

}
