/*
 * Builds long-duration toasts from the round_toast layout with message in its text view. The
 * returned toast is not shown; the caller must call show().
 */
package app.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jw.devassist.R;

public class ToastFactory {
    private static Toast createToast(Context context, String message) {
        // Inflated without a parent, so root layout parameters from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.round_toast, null, false);
        ((TextView) view.findViewById(R.id._toast_text)).setText(message);
        var toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        return toast;
    }

    public static Toast makeToast(Context context, String message) {
        var toast = createToast(context, message);
        toast.setDuration(Toast.LENGTH_LONG);
        return toast;
    }
}
