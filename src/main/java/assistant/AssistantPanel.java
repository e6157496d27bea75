/*
 * Builds and drives the assistant overlay panel. It inflates the layout, wires a pager adapter to
 * the page controller, and listens for window, selection and settings changes. onShow subscribes
 * to settings and session and attaches the adapter, and onHide undoes each step. Window changes
 * flow through setViewHierarchy into the current page. The panel remembers the latest window and
 * selected node so that a newly chosen page starts with them. A presenter stack in the top panel
 * shows the settings, evaluation and no-data presenters, and while any supported one is up, the
 * bar controls, bottom panel and pager are hidden.
 */
package assistant;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import com.jw.devassist.R;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Window;
import app.accessibility.tree.WindowObservers;
import app.analytics.Analytics;
import app.license2.LicenseManager;
import app.resources.ResourceManager;
import app.ui.binding.AssistantBarBinding;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.screens.assistant.content.AssistantEvaluationIntroPresenter;
import com.jw.devassist.ui.screens.assistant.content.AssistantEvaluationReminderPresenter;
import com.jw.devassist.ui.screens.assistant.content.AssistantNoScreenDataPresenter;
import com.jw.devassist.ui.screens.assistant.content.AssistantSettingsPresenter;

import app.window.WindowEvent;

import events.EventLabel;
import events.EventType;

import geometry.MathUtils;

import state.ViewStateProvider;

import java.util.LinkedList;
import java.util.List;

import overlay.PresenterContainer;
import overlay.PresenterHost;
import overlay.PresenterListener;

import pager.AssistantPage;
import pager.AssistantPagerAdapter;

import ui.overlay.Presenter;

import selection.ViewSelection;

import app.assistant.unlock.PageController;

import app.toast.PageTransformers;

import transitions.ViewChangeTransition;

import ui.overlay.ExpandableView;

import view.animation.AnimationHelper;

public class AssistantPanel implements Presenter, AssistantHider, ViewSelection.Listener, AssistantPagerAdapter.PageListener, WindowEvent.Listener, WindowObservers.Observer {
    private static final String TAG = "g";

    private final PresenterHost host;
    private final WindowEvent settings;
    private final PageController session;
    private final View rootView;
    private final AssistantPagerAdapter pagerAdapter;
    private final ColorDrawable background;
    private final AssistantBarBinding binding;
    private final PresenterContainer presenterStack;
    /**
     * Tracks the shown presenters that isSupportedPresenter accepts. It hides the main controls
     * when the first one appears and restores them once the list empties, so stacked presenters
     * never flicker the controls in between.
     */
    private final PresenterListener presenterListener = new PresenterListener() {
        @Override
        public void onShow(Presenter presenter) {
            if (isSupportedPresenter(presenter)) {
                // Only the first supported presenter changes visibility; any later ones just join
                // the list.
                if (presenters.isEmpty()) {
                    binding.assistantBar.getSettingsButton().setVisibility(View.INVISIBLE);
                    binding.assistantBar.getTitleStrip().setVisibility(View.INVISIBLE);
                    binding.bottomPanel.setVisibility(View.INVISIBLE);
                    binding.pager.setVisibility(View.INVISIBLE);
                }
                presenters.add(presenter);
            }
        }

        @Override
        public void onHide(Presenter presenter) {
            // Removing a presenter that was never added, such as the settings presenter, leaves
            // the list unchanged, but an empty list still reasserts VISIBLE on every control.
            presenters.remove(presenter);
            if (presenters.isEmpty()) {
                binding.assistantBar.getSettingsButton().setVisibility(View.VISIBLE);
                binding.assistantBar.getTitleStrip().setVisibility(View.VISIBLE);
                binding.bottomPanel.setVisibility(View.VISIBLE);
                binding.pager.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Supported presenters currently shown, in show order; only its emptiness is read.
     */
    private final List<Presenter> presenters = new LinkedList<>();

    /**
     * Latest window from onWindowChanged or setViewHierarchy; null means no screen data.
     */
    private Window viewHierarchy;
    private AssistantPage currentView;
    /**
     * Last node reported by the current page's selection, handed to each newly set page.
     */
    private AccessibilityNode selectedView;
    /**
     * Created lazily on the first toggleSettings call and reused afterwards.
     */
    private AssistantSettingsPresenter settingsPresenter;
    private final LicenseManager evaluationState;
    /**
     * Non-null exactly while a no-data presenter is on the stack, so it is shown at most once per
     * inactive spell.
     */
    private AssistantNoScreenDataPresenter noDataPresenter;

    @SuppressLint("ClickableViewAccessibility")
    public AssistantPanel(
        PresenterHost host, WindowEvent settings,
        PageController session, ResourceManager resourceRepository, LicenseManager evaluationState
    ) {

        this.host = host;
        this.settings = settings;
        this.session = session;
        this.evaluationState = evaluationState;

        // Inflated without a parent; getView hands this root to the host.
        rootView = View.inflate(host.getContext(), R.layout.assistant_panel, null);
        binding = AssistantBarBinding.bind(rootView);

        // backdrop whose alpha follows the settings
        background = new ColorDrawable(rootView.getResources().getColor(R.color.about_background));
        binding.container.setBackground(background);

        pagerAdapter = new AssistantPagerAdapter(host.getContext(), this, session, resourceRepository);

        pagerAdapter.setPageListener(this);
        // Posted, so the page transformer is set after the current message on the view's queue is
        // handled.
        rootView.post(this::resetPager);

        binding.assistantBar.getMoveButton().setOnTouchListener(this::onMoveTouch);
        binding.assistantBar.getSettingsButton().setOnClickListener(this::onSettingsClick);
        // Created last; it hosts presenters inside the top panel and reports each show and hide to
        // presenterListener.
        presenterStack = new PresenterContainer(binding.topPanel, presenterListener);
    }

    /**
     * Removes this panel from the host, then runs the callback; a null callback, as onBackPressed
     * passes, is skipped.
     */
    private void finishHide(Runnable onComplete) {
        host.hide(this);
        if (onComplete != null) {
            onComplete.run();
        }
    }

    private void resetPager() {
        binding.pager.setPageTransformer(false, PageTransformers.fadeTransformer);
    }

    private boolean onMoveTouch(View view, MotionEvent event) {
        return startToolboxDrag(binding.assistantBar.getMoveButton(), event);
    }

    private void onSettingsClick(View view) {
        toggleSettings(binding.assistantBar.getSettingsButton());
    }

    /**
     * Called through setCurrentView's fade, it reads currentView at that moment. It clears the
     * bottom panel first so only one page's state view is attached; a page without one leaves the
     * panel empty.
     */
    private void attachCurrentView() {
        binding.bottomPanel.removeAllViews();
        ViewStateProvider view = currentView.getViewStateProvider();
        if (view != null) {
            binding.bottomPanel.addView(view);
        }
    }

    @Override
    public void onHide() {
        Logger.i(TAG, "onHide");
        settings.removeListener(this);
        session.removeListener(pagerAdapter);
        binding.pager.setAdapter(null);
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onShow() {
        Logger.i(TAG, "onShow");
        settings.addListener(this);
        settings.notifyListener(this);
        session.addListener(pagerAdapter);
        session.notifyListener(pagerAdapter);
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setCurrentItem(pagerAdapter.getPosition(session.getSelectedPage()));
        rootView.setVisibility(View.VISIBLE);
        binding.toolbox.resetPosition();
        if (evaluationState.isTrialPromptDue()) {
            evaluationState.onStart();
            presenterStack.show(new AssistantEvaluationIntroPresenter(presenterStack, evaluationState.getLicense()));
        } else if (evaluationState.isRefreshDue()) {
            evaluationState.onStop();
            presenterStack.show(new AssistantEvaluationReminderPresenter(presenterStack, this, evaluationState.getLicense()));
        }
    }

    @Override
    public void onWindowChanged(Window window) {
        Logger.i(TAG, "onVisibleViewsChanged");
        setViewHierarchy(window);
    }

    @Override
    public void setCurrentView(AssistantPage view) {
        if (currentView == view) {
            return;
        }
        if (currentView != null) {
            currentView.getViewSelection().removeListener(this);
        }
        currentView = view;
        if (currentView != null) {
            currentView.getViewSelection().addListener(this);
            // The new page starts with the stored window and selection rather than waiting for the
            // next event.
            currentView.setViewHierarchy(viewHierarchy);
            currentView.setSelectedView(selectedView);
            AnimationHelper.pulseFade(binding.bottomPanel, this::attachCurrentView);
        } else {
            binding.bottomPanel.removeAllViews();
        }
    }

    @Override
    public void onSelectedViewChanged(AccessibilityNode selected, AccessibilityNode previous) {
        selectedView = selected;
    }

    @Override
    public void hideAssistant(Runnable onHidden) {
        Logger.i(TAG, "hideAssistant");
        // The host removal and callback run only from the fadeOut completion.
        AnimationHelper.fadeOut(rootView, () -> finishHide(onHidden));
    }

    @Override
    public void onSettingsChanged(WindowEvent settings) {
        Logger.i(TAG, "onSettingsChanged");
        // Opacity is scaled to 0–255 and truncated: 0.5 gives 127, 1.2 gives 306 and clamps to
        // 255, and a negative value clamps to 0.
        background.setAlpha(MathUtils.clampInt((int) (255 * settings.getOverlayOpacity()), 0, 255));
    }

    /**
     * Only these three types hide the main controls; the settings presenter is shown on top of
     * them.
     */
    protected boolean isSupportedPresenter(Presenter presenter) {
        return presenter instanceof AssistantNoScreenDataPresenter
            || presenter instanceof AssistantEvaluationIntroPresenter
            || presenter instanceof AssistantEvaluationReminderPresenter;
    }

    public void onBackPressed() {
        // While settings are open, back closes them through the button click, taking the same path
        // as a tap (analytics, transition, selected flag); otherwise the whole panel fades out.
        if (presenterStack.isAttached(settingsPresenter)) {
            binding.assistantBar.getSettingsButton().performClick();
        } else {
            hideAssistant(null);
        }
    }

    protected boolean startToolboxDrag(ImageButton moveButton, MotionEvent event) {
        // Only ACTION_DOWN starts a drag, returning whether the toolbox took it; every other
        // action returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return binding.toolbox.startDrag(event.getRawX(), event.getRawY());
        }
        return false;
    }

    protected void toggleSettings(ImageButton settingsButton) {
        // The button's selected flag is the single record of whether settings are open. The event
        // label is chosen from that flag before it flips.
        Analytics.logItemEvent(EventType.select, settingsButton.isSelected() ? EventLabel.assist_hideSettings : EventLabel.assist_showSettings);
        if (settingsPresenter == null) {
            settingsPresenter = new AssistantSettingsPresenter(host.getContext(), settings, this);
        }
        settingsButton.setSelected(!settingsButton.isSelected());
        // The transition begins before the visibility change and the stack call so that change is
        // animated.
        TransitionManager.beginDelayedTransition(
            binding.toolbox, new ViewChangeTransition(binding.toolbox, settingsButton)
            .setColorRes(R.color.about_background).setDurationRes(android.R.integer.config_longAnimTime)
            .addTarget(settingsPresenter.getView()));
        if (settingsButton.isSelected()) {
            settingsPresenter.getView().setVisibility(View.VISIBLE);
            presenterStack.show(settingsPresenter);
        } else {
            presenterStack.hide(settingsPresenter);
        }
    }

    public void setViewHierarchy(Window window) {
        Logger.i(TAG, "setViewHierarchy");
        // Moves this panel's observer registration from the old window to the new one before the
        // field is overwritten.
        WindowObservers.moveObserver(viewHierarchy, window, this);
        viewHierarchy = window;
        // A no-data presenter is shown only for a non-null inactive window and only once; an
        // active window, or none, hides an existing one.
        if (window != null && !window.isActive() && noDataPresenter == null) {
            noDataPresenter = new AssistantNoScreenDataPresenter(presenterStack, this);
            presenterStack.show(noDataPresenter);
        } else if (noDataPresenter != null && (window == null || window.isActive())) {
            presenterStack.hide(noDataPresenter);
            noDataPresenter = null;
        }
        // The page's selection is cleared when the node is not visible in the new window; the
        // stored selectedView changes only when the page's selection listener reports.
        if (viewHierarchy != null && currentView != null) {
            currentView.setViewHierarchy(viewHierarchy);
            if (selectedView != null && !viewHierarchy.isVisibleNode(selectedView)) {
                currentView.setSelectedView(null);
            }
        }
        // With no window, every AssistantPage in the adapter, not only the current one, loses its
        // window and selection; other page types are left untouched.
        if (viewHierarchy == null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                ExpandableView page = pagerAdapter.getPage(i);
                if (page instanceof AssistantPage) {
                    AssistantPage view = (AssistantPage) page;
                    view.setViewHierarchy(null);
                    view.setSelectedView(null);
                }
            }
        }
    }
}
