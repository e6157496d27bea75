/*
 * Gives typed access to seven views found by id beneath a LinearLayout root, among them an
 * HtmlTextView body and two buttons. Instances come only from bind, which either fills every field
 * or throws a NullPointerException naming the first id that no descendant carries.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.jw.devassist.R;

import com.jw.base.ui.views.HtmlTextView;

public final class ImageButtonRowBinding {
    private final LinearLayout root;

    @NonNull public final ImageView icon;

    /**
     * Bound to the id action_button, the same id StatusBarBinding uses for its button.
     */
    @NonNull public final Button primaryButton;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final RelativeLayout headerLayout;

    @NonNull public final TextView titleText;

    /**
     * Bound to the id start_app_button.
     */
    @NonNull public final Button secondaryButton;

    /**
     * The view under body_text must be an HtmlTextView or a subclass; otherwise the assignment in
     * bind throws ClassCastException.
     */
    @NonNull public final HtmlTextView bodyText;

    /**
     * Two parameters share the type Button, so swapping primaryButton and secondaryButton in the
     * call from bind would still compile; keep that call in step with this list.
     */
    private ImageButtonRowBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
                                  @NonNull Button primaryButton,
                                  @NonNull LinearLayout contentLayout,
                                  @NonNull RelativeLayout headerLayout, @NonNull TextView titleText,
                                  @NonNull Button secondaryButton, @NonNull HtmlTextView bodyText) {
        this.root = root;
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.bodyText = bodyText;
    }

    /**
     * Looks for icon, action_button, content_layout, header_layout, title_text, start_app_button
     * and body_text in that order; the nesting stops at the first null, so when several are
     * missing only the earliest is reported.
     */
    @NonNull
    public static ImageButtonRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, for the error message if it is missing.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                id = R.id.action_button;
                Button primaryButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
                if (primaryButton != null) {
                    id = R.id.content_layout;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
                    if (contentLayout != null) {
                        id = R.id.header_layout;
                        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
                        if (headerLayout != null) {
                            id = R.id.title_text;
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
                            if (titleText != null) {
                                id = R.id.start_app_button;
                                Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.start_app_button);
                                if (secondaryButton != null) {
                                    id = R.id.body_text;
                                    HtmlTextView bodyText = ViewBindings.findChildViewById(rootView, R.id.body_text);
                                    if (bodyText != null) {
                                        // The root is cast only after all seven lookups succeed,
                                        // so a root that is not a LinearLayout fails with
                                        // ClassCastException instead of the missing-view error.
                                        return new ImageButtonRowBinding((LinearLayout) rootView, icon,
                                                primaryButton, contentLayout, headerLayout, titleText,
                                                secondaryButton, bodyText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name; a layout lacking
        // start_app_button yields a message ending in id/start_app_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
