/*
 * Answers whether this app is the device's assistant, through the presenter's enabled state. It
 * also gives the intent for the system screen where the user picks an assistant.
 */
package app.assistant;

import android.content.Intent;

import content.ContentPresenter;
import intents.AssistIntents;

/**
 * The device's assistant setting: whether this app is the chosen assist app (as the presenter
 * reads it), and the system screen where the user chooses it.
 */
public class AssistSettings {

    private final ContentPresenter presenter;

    public AssistSettings(ContentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Static, so a caller can open the chooser without an instance.
     */
    public static Intent createChooseAssistantIntent() {
        return AssistIntents.createAssistSettingsIntent();
    }

    public boolean isAssistantSet() {
        return presenter.isEnabled();
    }
}
