/*
 * Reports whether assistant content may be shown by reading the system's chosen assistant and
 * checking that it belongs to this app's package.
 */
package display;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import content.ContentPresenter;

/**
 * The assistant's content can be shown only while this app is the device's selected assistant.
 */
public class PresenterImpl implements ContentPresenter {

    private final Context context;

    public PresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        String assistant = Settings.Secure.getString(context.getContentResolver(), "assistant");
        // The setting holds a flattened component name; an unset or unparsable value gives null
        // and so false.
        ComponentName component = assistant == null ? null : ComponentName.unflattenFromString(assistant);
        return component != null && context.getPackageName().equals(component.getPackageName());
    }
}
