package app.assist;

import android.graphics.Point;

import app.observable.ListenerRegistry;
import app.summon.SummonMethod;

/**
 * State machine behind AssistFragment; listeners are told only when the state really changes.
 */
public interface AssistController extends ListenerRegistry<AssistStateListener> {
    boolean isVirtualButtonEnabled();
    SummonMethod getSummonMethod();
    void updateState();
    boolean handleBack();
    void showSummonAlternatives();
    void onSystemSettingsOpened();
    AssistState getState();
    void showEnableInstructions();
    void verifyAssistantSelection();
    boolean setVirtualButtonEnabled(boolean aEnabled, Point center);
    void showDataPrivacy();
}
