/*
 * Builds the intent that opens the system settings for voice input and the assistant choice.
 */
package intents;

import android.content.Intent;
import android.provider.Settings;

/**
 * Intents of the system's assistant settings.
 */
public final class AssistIntents {

    /**
     * The system screen where the default assist app and its use of screen data are chosen.
     */
    public static Intent createAssistSettingsIntent() {
        // NEW_TASK lets the intent start from a context that is not an activity, such as a
        // service.
        return new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private AssistIntents() {
    }
}
