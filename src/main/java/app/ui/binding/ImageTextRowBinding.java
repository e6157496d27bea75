package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jw.base.ui.views.HtmlTextView;

/**
 * Holds the views of an image and text row whose root is a LinearLayout; all seven children are
 * required.
 */
public final class ImageTextRowBinding {
    private final LinearLayout root;

    @NonNull public final ImageView icon;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final Button primaryButton;

    @NonNull public final RelativeLayout headerLayout;

    @NonNull public final TextView titleText;

    @NonNull public final Button secondaryButton;

    @NonNull public final HtmlTextView bodyText;

    private ImageTextRowBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
                                @NonNull LinearLayout contentLayout, @NonNull Button primaryButton,
                                @NonNull RelativeLayout headerLayout, @NonNull TextView titleText,
                                @NonNull Button secondaryButton, @NonNull HtmlTextView bodyText) {
        this.root = root;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.bodyText = bodyText;
    }

    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, for the error message if it is missing.
        int id;
        // id is updated before each lookup, so a failed check leaves it holding the id of the
        // first view not found.
        missingId: {
            id = 2131296352;
            // Lookups run in a fixed order and stop at the first null, so only one missing view is
            // ever reported even if several are absent.
            ImageView icon = ViewBindings.findChildViewById(rootView, 2131296352);
            if (icon != null) {
                id = 2131296388;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131296388);
                if (contentLayout != null) {
                    id = 2131296390;
                    Button primaryButton = ViewBindings.findChildViewById(rootView, 2131296390);
                    if (primaryButton != null) {
                        id = 2131296429;
                        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131296429);
                        if (headerLayout != null) {
                            id = 2131296585;
                            TextView titleText = ViewBindings.findChildViewById(rootView, 2131296585);
                            if (titleText != null) {
                                id = 2131296868;
                                Button secondaryButton = ViewBindings.findChildViewById(rootView, 2131296868);
                                if (secondaryButton != null) {
                                    id = 2131296936;
                                    HtmlTextView bodyText = ViewBindings.findChildViewById(rootView, 2131296936);
                                    if (bodyText != null) {
                                        // The root must be a LinearLayout; any other root type
                                        // fails here with ClassCastException, not the missing-view
                                        // error.
                                        return new ImageTextRowBinding((LinearLayout) rootView, icon,
                                                contentLayout, primaryButton, headerLayout, titleText,
                                                secondaryButton, bodyText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed lookup; every success path returns earlier.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws with the resource name of the missing id so the error points at the layout entry
        // to check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
