/*
 * One assistant session. onCreate builds the PresenterContainer. onCreateContentView wraps it in
 * an AssistantPanel and returns its view. Each onHandleAssist parses the assist structure into a
 * DefaultWindow that replaces this session's previous window in the shared WindowEvent and is
 * handed to the panel. onShow and onHide show and hide the panel and add or remove that window,
 * and when the panel itself hides, the session hides too. System-dialog closes are ignored within
 * 500 ms of a show or while the panel is detached. A configuration change finishes the session on
 * a density change and hides it on other layout-related changes.
 */
package com.jw.devassist.ui.services.assist;

import android.app.assist.AssistContent;
import android.app.assist.AssistStructure;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.voice.VoiceInteractionSession;
import android.view.View;

import androidx.annotation.Nullable;

import app.window.WindowEvent;
import app.accessibility.source.AssistStructureParser;
import app.accessibility.tree.DefaultWindow;
import app.analytics.Analytics;
import app.context.AppContextProvider;
import app.di.AppComponent;
import app.resources.ResourceManager;
import assistant.AssistantPanel;
import overlay.PresenterContainer;
import overlay.PresenterListener;
import ui.overlay.Presenter;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;

import events.ComponentKey;
import events.EventType;

class AssistSession extends VoiceInteractionSession {

    private static final String TAG = AssistSession.class.getSimpleName();
    /**
     * 500 ms window after onShow during which onCloseSystemDialogs is ignored.
     */
    private static final int TIME_INTERVAL_LONG_PRESS_HOME = 500; // in millis

    /**
     * Shared window registry: this session adds and removes its own snapshot window in it.
     */
    private final WindowEvent cache;
    /**
     * Cleared on every hide.
     */
    private final ResourceManager contentCache;
    private final ConfigChangeTracker configTracker;
    private PresenterContainer assistManager;
    private AssistantPanel contentController;
    private DefaultWindow assistSnapshot;
    /**
     * When the container reports a hide, the whole session hides, keeping the session and the
     * panel in step. onHide removes this listener before hiding the panel.
     */
    private final PresenterListener hideListener = new PresenterListener() {
        @Override
        public void onShow(Presenter presenter) {
        }

        @Override
        public void onHide(Presenter presenter) {
            AssistSession.this.hide();
        }
    };
    private long lastShowTime;

    public AssistSession(Context context) {
        super(context);

        this.cache = AppComponent.get().getWindowEvent();
        this.contentCache = AppComponent.get().getResourceManager();

        // The theme is set in the constructor, before any content view is created.
        setTheme(R.style.AppTheme_DialogWhenLarge_Transparent);

        // The tracker starts from the context's configuration, so the first onConfigurationChanged
        // is compared with the configuration at construction.
        this.configTracker = new ConfigChangeTracker(context);
    }

    private static long currentTime() {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot distort the interval.
        return SystemClock.elapsedRealtime();
    }

    private boolean wasShownRecently() {
        // Example: shown at 10,000 ms and checked at 10,300 ms gives a delta of 300, which is
        // under 500, so the show counts as recent.
        final long delta = currentTime() - lastShowTime;
        return delta < TIME_INTERVAL_LONG_PRESS_HOME;
    }

    @Override
    public void onAssistStructureFailure(Throwable failure) {
        super.onAssistStructureFailure(failure);
        Logger.e(TAG, "onAssistStructureFailure", failure);
    }

    @Override
    public void onBackPressed() {
        // The panel exists only after onCreateContentView. Until then back falls through to the
        // default session behaviour.
        if (contentController != null) {
            contentController.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This is a workaround for a buggy Android implementation.
     */
    @Override
    public void onCloseSystemDialogs() {
        Logger.i(TAG, "onCloseSystemDialogs");

        // The call is passed on only when the panel is attached and more than 500 ms have passed
        // since the last show.
        final boolean ignoreCall = !assistManager.isAttached(contentController) || wasShownRecently();
        if (!ignoreCall) {
            super.onCloseSystemDialogs();
        } else {
            Logger.w(TAG, "Invoked the workaround for onCloseSystemDialogs being called at the time when user long presses the home button. The call will be ignored and assist UI won't be hidden (a workaround for buggy Android impl).");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        Logger.d(TAG, "onConfigurationChanged");

        final ConfigChangeTracker.ConfigChangeResult status = configTracker.check(configuration);

        // viewsObsolete is checked first, so a density change finishes the session even though it
        // also marks the data obsolete.
        if (status.viewsObsolete) {
            Logger.i(TAG, "onConfigurationChanged: assist views considered obsolete, finishing the assist session");
            finish();
        } else if (status.dataObsolete && assistManager.isAttached(contentController)) {
            Logger.i(TAG, "onConfigurationChanged:  assist data considered obsolete, hiding the assist session");
            hide();
        }
    }

    @Override
    public void onCreate() {
        Logger.i(TAG, "onCreate");
        Analytics.logItemEvent(EventType.start, ComponentKey.assist_service);

        super.onCreate();
        // The session's UI is not allowed to keep the device awake.
        setKeepAwake(false);

        // The container must exist before onCreateContentView, which passes it to the
        // AssistantPanel.
        assistManager = new PresenterContainer(AppContextProvider.wrap(getContext()), AppComponent.get());
    }

    @Override
    public View onCreateContentView() {
        Logger.i(TAG, "onCreateContentView");

        // Each content view gets a new panel around the same container, with its data sources from
        // the app component.
        contentController = new AssistantPanel(
                assistManager,
                AppComponent.get().getWindowEvent(),
                AppComponent.get().getOverlayRepo(),
                AppComponent.get().getResourceManager(),
                AppComponent.get().getSyncService());

        return assistManager.getView();
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        super.onDestroy();
        Analytics.logItemEvent(EventType.end, ComponentKey.assist_service);
    }

    @Override
    public void onHandleAssist(@Nullable Bundle data, @Nullable AssistStructure structure,
                               @Nullable AssistContent content) {
        super.onHandleAssist(data, structure, content);

        // The previous snapshot is removed before a new one is built, so the shared registry does
        // not keep a stale window from this session.
        cache.removeWindow(assistSnapshot);

        AssistStructureParser structureSource = new AssistStructureParser(structure);
        assistSnapshot = new DefaultWindow(AppContextProvider.wrap(getContext()), structureSource);
        cache.addWindow(assistSnapshot);

        // The new snapshot is registered and then observed, and only after that is it given to the
        // panel.
        cache.startObserving(assistSnapshot);

        contentController.setViewHierarchy(assistSnapshot);

        // The debug guard avoids building the message and counting nodes when debug logging is
        // off.
        if (Logger.d()) {
            Logger.d(TAG, "onHandleAssist, views: " + assistSnapshot.getSourceNodes().size());
        }
    }

    @Override
    public void onHandleAssistSecondary(@Nullable Bundle data, @Nullable AssistStructure structure,
                                        @Nullable AssistContent content, int index, int count) {
        super.onHandleAssistSecondary(data, structure, content, index, count);
        if (Logger.d()) {
            Logger.d(TAG, "onHandleAssistSecondary, index: " + index + ", count: " + count);
        }
    }

    @Override
    public void onHandleScreenshot(@Nullable Bitmap screenshot) {
        super.onHandleScreenshot(screenshot);
    }

    @Override
    public void onHide() {
        Logger.i(TAG, "onHide");
        super.onHide();

        // The snapshot is removed from the registry but still referenced, so the next onShow can
        // add it back.
        cache.removeWindow(assistSnapshot);

        // The listener is removed before the panel is hidden, so the panel's own hide does not
        // call back into the session's hide.
        assistManager.removeListener(hideListener);
        assistManager.hide(contentController);

        // Clearing the hierarchy and the resource cache drops the data of the screen that was
        // inspected.
        contentController.setViewHierarchy(null);
        contentCache.clear();
        Analytics.logItemEvent(EventType.end, ComponentKey.assist_service_session);
    }

    @Override
    public void onShow(Bundle args, int showFlags) {
        Logger.i(TAG, "onShow");
        Analytics.logItemEvent(EventType.start, ComponentKey.assist_service_session);
        // Recorded before super.onShow so that any onCloseSystemDialogs that arrives during the
        // show already falls inside the 500 ms window.
        this.lastShowTime = currentTime();

        super.onShow(args, showFlags);

        assistManager.show(contentController);
        // The listener is added after show, so the panel's hide during an earlier onHide cannot
        // trigger it.
        assistManager.addListener(hideListener);
        // Re-adds the snapshot that onHide removed, which is the window from the most recent
        // onHandleAssist.
        cache.addWindow(assistSnapshot);
    }
}
