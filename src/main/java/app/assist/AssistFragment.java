/*
 * Shows the assist-setup screen as five scenes, one per AssistState, and passes clicks to a
 * DefaultAssistController that owns the state. onCreateView builds the scenes and enters the
 * current one directly. After that, each onStateChanged call from the controller animates to the
 * matching scene through one shared transition. Each scene's enter action finds its own views and
 * wires their listeners, and its exit action nulls them. The fragment listens only between
 * onResume and onPause. onResume first checks whether a trip to the system settings ended without
 * this app chosen, which opens AssistNotSetDialogFragment; its Repeat button reopens those
 * settings.
 */
package app.assist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;
import com.jw.devassist.ui.screens.about.AboutActivity;
import com.jw.devassist.ui.views.StatusBarLayout;

import app.analytics.Analytics;
import app.assistant.AssistSettings;
import app.di.AppComponent;
import events.ActionKey;
import events.EventType;
import events.IntroScreenKey;
import ui.presenter.SnackbarHelper;
import app.ui.BaseFragment;
import app.util.IntentHelper;

public class AssistFragment extends BaseFragment
        implements AssistStateListener, AssistNotSetDialogFragment.Callback {
    public static final String PAGE_NAME = IntroScreenKey.main_assist_page.name();
    private static final String LOG_TAG = AssistFragment.class.getSimpleName();

    /**
     * Switches between scenes, using one transition inflated in onCreateView for every target
     * scene.
     */
    TransitionManager transitionManager;
    Scene disabledScene;
    Scene enableScene;
    Scene enabledScene;
    Scene alternativesScene;
    Scene privacyScene;

    /**
     * Created in onCreate, so it exists before onCreateView reads its state; it reads the
     * assistant setting once when it is built.
     */
    AssistController controller;

    /**
     * Container that each scene's layout is swapped into; every setup method looks up its views
     * under it.
     */
    ViewGroup sceneRoot;

    /**
     * This and the view fields below are set only while their scene is showing, and clearViews
     * nulls them on exit. Each scene fills only a subset, so the others stay null.
     */
    StatusBarLayout statusBar;

    SetupStepBinder stepBinder;

    Button summonButton;

    SwitchMaterial alternativesSwitch;

    Button privacyButton;
    Button openSettingsButton;
    Button policyButton;
    Button supportButton;

    /**
     * Created in onAttach and nulled in onDetach; the methods that launch intents do nothing while
     * it is null.
     */
    IntentHelper intentHelper;

    public static AssistFragment create() {
        return AssistFragment.createWithArgs(null);
    }

    /**
     * A null args is replaced by an empty Bundle, so fragments made here always carry non-null
     * arguments.
     */
    public static AssistFragment createWithArgs(Bundle args) {
        AssistFragment fragment = new AssistFragment();
        if (args == null) args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Returns true only when the chooser intent resolves and its activity starts; otherwise it
     * logs and shows a snackbar. With no intent helper it returns false without a message.
     */
    private boolean canOpenAssistSettings() {
        if (intentHelper != null) {
            // system screen for choosing the default assist app
            Intent chooseIntent = AssistSettings.createChooseAssistantIntent();
            // The activity is started only if the intent resolves. If either step fails, the error
            // is logged with a fresh Exception to record the stack trace, and a long snackbar is
            // shown on the scene root.
            if (intentHelper.canResolve(chooseIntent) && intentHelper.startActivitySafely(chooseIntent)) {
                return true;
            }
            String error = "It seems your device doesn't support custom assistant apps:(";
            Logger.e(LOG_TAG, "Device doesn't support customizable assistant apps", new Exception());

            SnackbarHelper.make(sceneRoot, error, Snackbar.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Sets this fragment as the dialog's target, so the dialog's onAttach picks this fragment as
     * its Callback and Repeat arrives in onRepeatRequested.
     */
    private void openNotSetDialog() {
        // Showing the dialog is skipped when isAdded() is false.
        if (isAdded()) {
            AssistNotSetDialogFragment dialog = AssistNotSetDialogFragment.newInstance();
            dialog.setTargetFragment(this, 0);
            dialog.show(requireFragmentManager(), "AssistServiceNotSetDialogFragment");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        intentHelper = new IntentHelper(context);

        // Attaches to the app cache store and registers with the cache; onDetach undoes both.
        AppComponent.get().getCacheStore().attach(this);
        AppComponent.get().getCache().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller is built from the app's assistant and virtual-button settings, and its
        // first state comes from whether the assistant is set at this moment.
        controller = new DefaultAssistController(AppComponent.get().getPresenterWrapper().getAssistSettings(), AppComponent.get().getVirtualButtonSettings());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_assist, container, false);

        // setup scenes
        sceneRoot = ViewCompat.requireViewById(view, R.id.sceneRoot);

        // getSceneForLayout gives one scene per root and layout. Each scene gets an enter action
        // that binds its views and an exit action that clears them.
        disabledScene = Scene.getSceneForLayout(sceneRoot, R.layout.scene_assist_disabled, getContext());
        disabledScene.setEnterAction(this::setupDisabledScene);
        disabledScene.setExitAction(this::clearViews);

        enableScene = Scene.getSceneForLayout(sceneRoot, R.layout.scene_assist_enable, getContext());
        enableScene.setEnterAction(this::setupEnableScene);
        enableScene.setExitAction(this::clearViews);

        enabledScene = Scene.getSceneForLayout(sceneRoot, R.layout.scene_assist_enabled, getContext());
        enabledScene.setEnterAction(this::setupEnabledScene);
        enabledScene.setExitAction(this::clearViews);

        alternativesScene = Scene.getSceneForLayout(sceneRoot, R.layout.scene_assist_summon_alternatives, getContext());
        alternativesScene.setEnterAction(this::setupAlternativesScene);
        alternativesScene.setExitAction(this::clearViews);

        privacyScene = Scene.getSceneForLayout(sceneRoot, R.layout.scene_assist_data_privacy, getContext());
        privacyScene.setEnterAction(this::setupDataPrivacyScene);
        privacyScene.setExitAction(this::clearViews);

        // The same inflated transition is set for all five target scenes, so every state change
        // animates the same way.
        Transition defaultTransition = TransitionInflater.from(getContext()).inflateTransition(R.transition.assist_scene_transition);
        transitionManager = new TransitionManager();
        transitionManager.setTransition(disabledScene, defaultTransition);
        transitionManager.setTransition(enableScene, defaultTransition);
        transitionManager.setTransition(enabledScene, defaultTransition);
        transitionManager.setTransition(alternativesScene, defaultTransition);
        transitionManager.setTransition(privacyScene, defaultTransition);

        // The first scene is entered without animation. The listener is added only in onResume, so
        // later changes arrive through onStateChanged.
        sceneFor(controller.getState()).enter();

        return view;
    }

    /**
     * Maps each state to its scene; a state with no case here reaches the Error below.
     */
    Scene sceneFor(AssistState state) {
        switch (state) {
            case ServiceIsDisabled:
                return disabledScene;
            case UserGoingToEnableService:
                return enableScene;
            case ServiceIsEnabled:
                return enabledScene;
            case SummonAlternatives:
                return alternativesScene;
            case DataPrivacy:
                return privacyScene;
        }
        throw new Error("Unimplemented case: " + state);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reverses the cache attach and register made in onAttach.
        AppComponent.get().getCacheStore().detach();
        AppComponent.get().getCache().unregister();

        intentHelper = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the listener in onPause stops scene transitions while the views may be gone.
        controller.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener must be in place before verifyAssistantSelection, because that call
        // notifies listeners to open the not-set dialog. updateState then re-reads the setting;
        // for example, it moves from ServiceIsDisabled to ServiceIsEnabled after the user picked
        // this app.
        controller.addListener(this);
        controller.verifyAssistantSelection();
        controller.updateState();
    }

    /**
     * The privacy scene has no status text; back returns to the parent state through the
     * controller, and the policy button opens the privacy policy.
     */
    private void setupDataPrivacyScene() {
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_assist_dataPrivacy_scene);

        statusBar = ViewCompat.requireViewById(sceneRoot, R.id.statusBar);
        statusBar.setBackClickListener(this::onBackClicked);
        statusBar.setActionText(R.string.assist_data_privacy_action);

        policyButton = ViewCompat.requireViewById(sceneRoot, R.id.policyButton);
        policyButton.setOnClickListener(this::onPolicyClicked);
    }

    /**
     * The disabled scene binds only the status bar, whose action opens the enable instructions.
     */
    private void setupDisabledScene() {
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_assist_disabled_scene);

        statusBar = ViewCompat.requireViewById(sceneRoot, R.id.statusBar);
        statusBar.setActionClickListener(this::onDisabledSettingsClicked);
        statusBar.setActionText(R.string.assist_disabled_action);
        statusBar.setStatusText(R.string.assist_status_disabled);
    }

    /**
     * Back goes through hasVisibleChildFragment, so the controller changes the state and
     * onStateChanged runs the transition.
     */
    private void onBackClicked(View view) {
        hasVisibleChildFragment();
    }

    private void onPolicyClicked(View view) {
        openPrivacyPolicy();
    }

    private void onDisabledSettingsClicked(View view) {
        openHowToEnable();
    }

    private void setupEnabledScene() {
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_assist_enabled_scene);

        statusBar = ViewCompat.requireViewById(sceneRoot, R.id.statusBar);
        statusBar.setActionClickListener(this::onEnabledSettingsClicked);
        statusBar.setActionText(R.string.assist_enabled_action);
        statusBar.setStatusText(R.string.assist_status_enabled);

        // Summon help and data privacy are offered only from this scene; the controller ignores
        // both requests in any other state.
        summonButton = ViewCompat.requireViewById(sceneRoot, R.id.summonButton);
        summonButton.setOnClickListener(this::onSummonClicked);

        privacyButton = ViewCompat.requireViewById(sceneRoot, R.id.privacyButton);
        privacyButton.setOnClickListener(this::onPrivacyClicked);

        // A new binder is built on each entry because clearViews dropped the previous one. The
        // checked state is set before the listener, so restoring it does not call
        // applySwitchChange.
        stepBinder = new SetupStepBinder(new SetupStepViews(sceneRoot));
        stepBinder.showStepType(controller.getSummonMethod());
        stepBinder.setSwitchChecked(controller.isVirtualButtonEnabled());
        stepBinder.setSwitchListener(this::onEnabledSwitchChanged);


    }

    private void onEnabledSettingsClicked(View view) {
        openSystemSettings();
    }

    private void onSummonClicked(View view) {
        openSummonHelp();
    }

    private void onPrivacyClicked(View view) {
        openDataPrivacy();
    }

    private void onEnabledSwitchChanged(CompoundButton button, boolean enabled) {
        applySwitchChange(button, enabled);
    }

    private void setupEnableScene() {
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_assist_enable_scene);

        statusBar = ViewCompat.requireViewById(sceneRoot, R.id.statusBar);
        statusBar.setBackClickListener(this::onEnableBackClicked);
        statusBar.setActionText(R.string.assist_enable_action);

        openSettingsButton = ViewCompat.requireViewById(sceneRoot, R.id.openSettingsButton);
        openSettingsButton.setOnClickListener(this::onEnableSettingsClicked);
    }

    private void onEnableBackClicked(View view) {
        hasVisibleChildFragment();
    }

    private void onEnableSettingsClicked(View view) {
        openSystemSettings();
    }

    private void setupAlternativesScene() {
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_assist_summonAlternatives_scene);

        statusBar = ViewCompat.requireViewById(sceneRoot, R.id.statusBar);
        statusBar.setBackClickListener(this::onAlternativesBackClicked);
        statusBar.setActionText(R.string.assist_alternatives_action);

        supportButton = ViewCompat.requireViewById(sceneRoot, R.id.supportButton);
        supportButton.setOnClickListener(this::onSupportClicked);

        alternativesSwitch = ViewCompat.requireViewById(sceneRoot, R.id.alternativesSwitch);
        // Checked before the listener is attached, so the initial value is not reported back to
        // the controller as a user change.
        alternativesSwitch.setChecked(controller.isVirtualButtonEnabled());
        alternativesSwitch.setOnCheckedChangeListener(this::onAlternativesSwitchChanged);
    }

    private void onAlternativesBackClicked(View view) {
        hasVisibleChildFragment();
    }

    private void onSupportClicked(View view) {
        openSupportPages();
    }

    private void onAlternativesSwitchChanged(CompoundButton button, boolean enabled) {
        applySwitchChange(button, enabled);
    }

    /**
     * Exit action of every scene. Nulling every view field keeps no listener holder tied to views
     * of a scene that is gone; a null field means its scene is not showing.
     */
    public void clearViews() {
        statusBar = null;

        summonButton = null;
        stepBinder = null;

        openSettingsButton = null;

        alternativesSwitch = null;

        privacyButton = null;
        policyButton = null;
        supportButton = null;
    }

    void openDataPrivacy() {
        Analytics.logItemEvent(EventType.select, ActionKey.main_assist_dataPrivacy);

        controller.showDataPrivacy();
    }

    void openHowToEnable() {
        Analytics.logItemEvent(EventType.select, ActionKey.main_assist_howToEnableAssistService);

        controller.showEnableInstructions();
    }

    void openPrivacyPolicy() {
        Analytics.logItemEvent(EventType.select, ActionKey.main_assist_openPrivacyPolicy);

        Intent policyIntent = AboutActivity.createPrivacyPolicyIntent(requireContext());
        startActivity(policyIntent);
    }

    void openSystemSettings() {
        Analytics.logItemEvent(EventType.select, ActionKey.main_assist_openAssistSystemSettings);

        // pendingEnable is set only when the chooser actually started, so a failed launch never
        // leads to the not-set dialog on the next resume.
        if (canOpenAssistSettings()) {
            controller.onSystemSettingsOpened();
        }
    }

    void openSupportPages() {
        Analytics.logItemEvent(EventType.select, ActionKey.main_assist_openSupportPages);

        // Does nothing while detached, when intentHelper is null; the result of starting the view
        // intent is ignored.
        if (intentHelper != null) {
            Intent supportIntent = intentHelper.createViewIntent("https://vendor.example/applink/developer-assistant/support");
            intentHelper.startActivitySafely(supportIntent);
        }
    }

    void openSummonHelp() {
        Analytics.logItemEvent(EventType.select, ActionKey.main_assist_howToSummonAssistService);

        controller.showSummonAlternatives();
    }

    @Override
    public void onStateChanged(AssistState state) {
        Logger.d(LOG_TAG, "onSceneChanged: " + state);
        // The controller calls this only when the state really changes, so each call moves to a
        // different scene.
        transitionManager.transitionTo(sceneFor(state));
    }

    /**
     * Sends the switch's centre in window coordinates, shifted down by 14 times the
     * assist_switch_offset_unit dimension. Example: a switch at (100, 200) that is 60 by 40 px,
     * with a 2 px unit, gives x = 100 + 30 = 130 and y = 200 + 20 + 28 = 248.
     */
    void applySwitchChange(View sender, boolean enabled) {
        int[] sourcePos = new int[2];
        sender.getLocationInWindow(sourcePos);
        int centerX = sourcePos[0] + sender.getWidth() / 2;
        int centerY = sourcePos[1] + sender.getHeight() / 2 + sender.getContext().getResources().getDimensionPixelOffset(R.dimen.assist_switch_offset_unit) * 14;
        Point center = new Point(centerX, centerY);

        controller.setVirtualButtonEnabled(enabled, center);
    }

    @Override
    public void onNotSetDialogRequested() {
        openNotSetDialog();
    }

    @Override
    public String getScreenName() {
        return PAGE_NAME;
    }

    /**
     * Reached from the dialog's Repeat button. It logs the same event as the settings action and
     * reopens the chooser; on success it sets pendingEnable again, so the check repeats on the
     * next resume.
     */
    @Override
    public void onRepeatRequested() {
        Analytics.logItemEvent(EventType.select, ActionKey.main_assist_openAssistSystemSettings);

        if (canOpenAssistSettings()) {
            controller.onSystemSettingsOpened();
        }
    }

    /**
     * The controller consumes back from the sub-states and moves to their parent state; in
     * ServiceIsDisabled or ServiceIsEnabled the base class decides.
     */
    @Override
    public boolean hasVisibleChildFragment() {
        if (controller.handleBack()) return true;
        return super.hasVisibleChildFragment();
    }


}
