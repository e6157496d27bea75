/*
 * Creates short toasts; the caller must still call show on the result.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short hints shown over the assistant panel.
 */
public final class Toaster {

    private Toaster() {
    }

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
