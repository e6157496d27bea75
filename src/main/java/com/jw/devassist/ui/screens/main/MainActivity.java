/*
 * Entry activity that hosts MainFragment and gates startup. On create it shows a video dialog. If
 * the intro repository says the intro is still needed, it finishes itself and starts IntroActivity
 * with custom animations. Otherwise its extras become the fragment's arguments. On each start it
 * checks Play Services and shows an error dialog when they are missing. Both the confirm and the
 * cancel callback of that dialog close the activity. createLicenseIntent builds a launch intent
 * whose extras preselect the License page for the fragment.
 */
package com.jw.devassist.ui.screens.main;

import ApkManager.Notification.NotificationHelper;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import events.EventType;
import events.IntroScreenKey;
import app.di.AppComponent;
import app.license.LicenseFragment;
import app.playservices.PlayServicesChecker;
import app.playservices.PlayServicesErrorDialog;
import app.main.MainPage;
import app.ui.SingleFragmentActivity;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;
import com.jw.devassist.ui.screens.intro.IntroActivity;
import com.smalihelper.iran.CustomVideoDialog;

public class MainActivity extends SingleFragmentActivity implements PlayServicesErrorDialog.ErrorDialogListener{

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * The checker is built with this activity and reused on every onStart, so it checks again each
     * time the activity becomes visible.
     */
    private final PlayServicesChecker startupChecker = new PlayServicesChecker(this);

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Both values go into one Bundle that becomes the intent extras. createFragment later passes
     * that Bundle to MainFragment.newInstance, which reads the page key to pick the License tab.
     */
    public static Intent createLicenseIntent(Context context) {
        Intent intent = createIntent(context);

        Bundle extras = new Bundle();
        MainFragment.putMainPage(extras, MainPage.License);
        LicenseFragment.putShowLicenseProducts(extras, true);
        intent.putExtras(extras);

        return  intent;
    }

    @Override
    public Fragment createFragment(Intent intent) {
        // getExtras may return null; MainFragment.newInstance replaces a null bundle with an empty
        // one.
        return MainFragment.newInstance(intent.getExtras());
    }

    @Override
    public void onErrorDialogCancel() {
        Logger.w(TAG, "onPlayServicesFixCancelled: activity will close");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CustomVideoDialog.showVideoDialog(this);

        // When the intro is needed, finish and startActivity are called before super.onCreate, so
        // the activity is already finishing while its base setup still runs. The intro screen
        // appears with the given enter and exit animations.
        if (AppComponent.get().getIntroRepo().needsIntro()) {
            finish();

            Intent intent = IntroActivity.createIntent(this);
            Bundle options = ActivityOptions.makeCustomAnimation(this,  R.anim.activity_intro_enter, R.anim.activity_intro_exit).toBundle();
            startActivity(intent, options);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // The notification helper is called both here and in onStart, each time before the
        // superclass call.
        NotificationHelper.showNotification(this);
        super.onResume();
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_screen);
    }

    @Override
    protected void onStart() {
        NotificationHelper.showNotification(this);
        super.onStart();
        // The error dialog reports back through onErrorDialogConfirm or onErrorDialogCancel, and
        // both finish this activity.
        if(!startupChecker.isAvailable()) {
            startupChecker.showErrorDialog();
        }
    }

    @Override
    public void onErrorDialogConfirm() {
        Logger.e(TAG, "onPlayServicesNotAvailable: activity will close");
        finish();
    }
}
