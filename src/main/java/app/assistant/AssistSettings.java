package app.assistant;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * The device's assistant setting: whether this app is the chosen assist app, and the system
 * screen where the user chooses it.
 */
public class AssistSettings {

    /** The secure setting holding the component of the current assist app. */
    static final String ASSISTANT = "assistant";

    private final Context context;

    public AssistSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Intent createChooseAssistantIntent() {
        return new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS);
    }

    public boolean isAssistantSet() {
        String value = Settings.Secure.getString(context.getContentResolver(), ASSISTANT);
        ComponentName assistant = value == null ? null : ComponentName.unflattenFromString(value);
        return assistant != null && context.getPackageName().equals(assistant.getPackageName());
    }
}
