/*
 * Holds the setup-screen state and moves it on user actions and on re-reads of the assistant
 * setting, notifying listeners only when the state changes. ServiceIsEnabled or ServiceIsDisabled
 * follows the setting; the other states are entered only from a fixed parent and left through
 * handleBack or a refresh. Opening the system settings sets a flag, and the next
 * verifyAssistantSelection uses it to request the not-set dialog.
 */
package app.assist;

import android.graphics.Point;

import app.assistant.AssistSettings;
import app.observable.ListenerList;
import app.navigation.NavigationMode;
import app.navigation.VirtualButtonSettings;

public class DefaultAssistController extends ListenerList<AssistStateListener> implements AssistController {

    /**
     * Starts as ServiceIsDisabled. The constructor's refreshState runs before any listener is
     * added, so no listener hears the initial state.
     */
    private AssistState state = AssistState.ServiceIsDisabled;

    private final VirtualButtonSettings virtualButtonSettings;

    private final AssistSettings settings;

    /**
     * Set by onSystemSettingsOpened and cleared by every verifyAssistantSelection, so one settings
     * visit triggers at most one check.
     */
    private boolean pendingEnable = false;

    public DefaultAssistController(AssistSettings settings, VirtualButtonSettings virtualButtonSettings) {
        this.settings = settings;
        this.virtualButtonSettings = virtualButtonSettings;
        // initialize
        refreshState(settings);
    }

    private void notifyNotSetRequested() {
        for (AssistStateListener listener : getListeners()) {
            listener.onNotSetDialogRequested();
        }
    }

    private void notifyStateChanged(AssistState state) {
        for (AssistStateListener listener : getListeners()) {
            listener.onStateChanged(state);
        }
    }

    private void setState(AssistState aState) {
        if (state != aState) {
            state = aState;
            notifyStateChanged(state);
        }
    }

    /**
     * A set assistant always wins. When it is not set, UserGoingToEnableService is kept so the
     * instructions stay visible while the user is away in settings. Example: in DataPrivacy with
     * the assistant unset, this moves to ServiceIsDisabled.
     */
    private void refreshState(AssistSettings settings) {
        boolean isSet = settings.isAssistantSet();
        if (isSet) {
            setState(AssistState.ServiceIsEnabled);
        } else if (state != AssistState.UserGoingToEnableService) {
            setState(AssistState.ServiceIsDisabled);
        }
    }

    @Override
    public boolean isVirtualButtonEnabled() {
        return virtualButtonSettings.enabled();
    }

    @Override
    public NavigationMode getSummonMethod() {
        return virtualButtonSettings.navigationMode();
    }

    @Override
    public void updateState() {
        refreshState(settings);
    }

    /**
     * Moves a sub-state to its parent, then re-reads the setting, which can override that parent.
     * For example, back from UserGoingToEnableService lands on ServiceIsEnabled if the app was
     * chosen in the meantime. Returns false in ServiceIsDisabled and ServiceIsEnabled so the
     * caller handles back.
     */
    @Override
    public boolean handleBack() {
        boolean handled = true;
        switch (state) {
            case UserGoingToEnableService:
                setState(AssistState.ServiceIsDisabled);
                refreshState(settings);
                break;
            case SummonAlternatives:
            case DataPrivacy:
                setState(AssistState.ServiceIsEnabled);
                refreshState(settings);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public void showSummonAlternatives() {
        if (state == AssistState.ServiceIsEnabled) {
            setState(AssistState.SummonAlternatives);
        }
    }

    @Override
    public void onSystemSettingsOpened() {
        pendingEnable = true;
    }

    @Override
    public AssistState getState() {
        return state;
    }

    @Override
    public void showEnableInstructions() {
        if (state != AssistState.ServiceIsEnabled) {
            setState(AssistState.UserGoingToEnableService);
        }
    }

    @Override
    public void verifyAssistantSelection() {
        // back from the system settings without this app chosen as assistant
        if (pendingEnable
                && state == AssistState.UserGoingToEnableService
                && !settings.isAssistantSet()) {
            notifyNotSetRequested();
        }
        // Cleared even when no dialog was requested, for example when the user returned with the
        // app chosen.
        pendingEnable = false;
    }

    @Override
    public boolean setVirtualButtonEnabled(boolean enabled, Point center) {
        virtualButtonSettings.updateState(enabled, center);
        return true;
    }

    @Override
    public void showDataPrivacy() {
        if (state == AssistState.ServiceIsEnabled) {
            setState(AssistState.DataPrivacy);
        }
    }


}
