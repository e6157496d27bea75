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
import butterknife.OnClick;

import app.about.AboutTextProvider;

import app.analytics.Analytics;

import app.util.IntentHelper;

import fragments.ScreenFragment;

import events.AboutEvent;
import events.EventType;
import events.IntroScreenKey;

public class AboutMainFragment extends ScreenFragment {

    /**
     * Taken from the enum constant's name. Other screens pass it as the tag when they reopen this
     * one, and getScreenName returns it.
     */
    public static final String screenName = IntroScreenKey.about_screen.name();

    /**
     * Given the application context rather than the fragment's, and shared by all four
     * external-link handlers.
     */
    private IntentHelper externalLinker;
    private AboutTextProvider appInfo;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.versionTextView)
    TextView versionTextView;

    @BindView(R.id.copyrightsTextView)
    TextView copyrightsTextView;

    /**
     * Create new instance with all required parameters.
     */
    public static AboutMainFragment newInstance() {

        // The arguments bundle is empty, because this screen takes no parameters.
        AboutMainFragment fragment = new AboutMainFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before any view exists, so onViewCreated and the click handlers can rely
        // on both being non-null.
        externalLinker = new IntentHelper(requireContext().getApplicationContext());
        appInfo = new AboutTextProvider(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // about screen layout
        View view = inflater.inflate(R.layout.about_main, container, false);
        // Binding must come before setSupportActionBar, which needs the bound toolbar. The
        // returned Unbinder is not kept.
        ButterKnife.bind(this, view);

        // Installs this screen's own toolbar as the host's action bar each time the view is
        // created. The title is then set on it.
        getHostActivity().setSupportActionBar(toolbar);

        ActionBar actionBar = getHostActivity().getSupportActionBar();
        if (actionBar != null) {
            // about screen title
            actionBar.setTitle(R.string.about_title);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // onViewCreated runs after onCreateView has bound the views, so these text views are
        // already assigned.
        versionTextView.setText(appInfo.getVersionName());
        copyrightsTextView.setText(appInfo.getCopyrightYear());
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host. This differs from the sub-screens,
        // which handle back by reopening another screen.
        return false;
    }

    @OnClick(R.id.buttonSupportPages)
    void onSupportPagesClick() {
        Analytics.logItemEvent(EventType.select, AboutEvent.about_openSupportPages);
        // Builds a view intent for the support page address and hands it to the helper to start.
        externalLinker.startActivitySafely(externalLinker.createViewIntent("https://vendor.example/applink/developer-assistant/support"));
    }

    @OnClick(R.id.buttonContactUs)
    void onContactUsClick() {
        Analytics.logItemEvent(EventType.select, AboutEvent.about_openContactUs);
        // Both the subject and the body come from the text provider, and the body carries
        // diagnostic info.
        externalLinker.startActivitySafely(externalLinker.createEmailIntent("support@vendor.example", appInfo.getSupportSubject(), appInfo.getDiagnosticInfo()));
    }

    @OnClick(R.id.buttonRateApp)
    void onRateAppClick() {
        Analytics.logItemEvent(EventType.select, AboutEvent.about_openRateMe);
        // Opens the store listing for the given package id.
        externalLinker.startActivitySafely(externalLinker.createPlayStoreAppIntent("com.example.devassist"));
    }

    @OnClick(R.id.buttonMoreApps)
    void onMoreAppsClick() {
        Analytics.logItemEvent(EventType.select, AboutEvent.about_openMoreApps);
        // Opens the store's developer listing for the given developer id.
        externalLinker.startActivitySafely(externalLinker.createPlayStoreDevIntent("YOUR_PLAY_DEVELOPER_ID"));
    }

    @OnClick(R.id.buttonOpenedDependencyList)
    void onOpenDependencyListClick(View view) {
        Analytics.logItemEvent(EventType.select, AboutEvent.about_showDependencyNoticesList);

        // Passes the clicked button to openScreen along with the new fragment and the tag it is
        // known by.
        openScreen(view, DependencyNoticesListFragment.newInstance(), DependencyNoticesListFragment.screenName);
    }

    @OnClick(R.id.buttonPrivacyPolicy)
    void onPrivacyPolicyClick(View view) {
        Analytics.logItemEvent(EventType.select, AboutEvent.about_showPrivacyPolicy);

        openScreen(view, PrivacyPolicyFragment.newInstance(), PrivacyPolicyFragment.screenName);
    }
}
