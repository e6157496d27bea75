/*
 * Hosts the intro question screen as this activity's only fragment, paints the content view with
 * the gray accent colour once the activity is created, and logs an analytics view event on every
 * resume. Other screens open it through createIntent.
 */
package com.jw.devassist.ui.screens.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import events.EventType;
import events.IntroScreenKey;
import app.intro.QuestionScreen;
import app.ui.SingleFragmentActivity;

import com.jw.devassist.R;

public class IntroActivity extends SingleFragmentActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, IntroActivity.class);
    }

    @Override
    public Fragment createFragment(Intent intent) {
        return QuestionScreen.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The colour is set after super.onCreate, and only when getContentView returns a view, so
        // a null content view is skipped.
        View view = getContentView();
        if (view != null) {
            view.setBackgroundResource(R.color.colorAccentGray);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just the first one, so returning to the screen logs
        // another view event.
        Analytics.logItemEvent(EventType.view, IntroScreenKey.intro_screen);
    }
}
