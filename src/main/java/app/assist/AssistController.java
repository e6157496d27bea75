/*
 * Declares what a screen uses to drive the assist-setup states: reading and changing the state,
 * handling back, and switching the virtual button on or off. Listeners register through the
 * inherited registry.
 */
package app.assist;

import android.graphics.Point;

import app.observable.ListenerRegistry;
import app.navigation.NavigationMode;

public interface AssistController extends ListenerRegistry<AssistStateListener> {
    boolean isVirtualButtonEnabled();
    NavigationMode getSummonMethod();
    void updateState();
    boolean handleBack();
    void showSummonAlternatives();
    void onSystemSettingsOpened();
    AssistState getState();
    void showEnableInstructions();
    void verifyAssistantSelection();
    boolean setVirtualButtonEnabled(boolean enabled, Point center);
    void showDataPrivacy();
}
