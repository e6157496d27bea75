/*
 * Binds seven views of a layout whose root is a LinearLayout: an image, two layouts, a title, an
 * HtmlTextView body and two buttons. bind finds each by id in turn and returns a fully filled
 * binding, or throws a NullPointerException naming the first id missing from the tree.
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

public final class ImageTextBinding {
    private final LinearLayout root;

    @NonNull public final ImageView icon;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final RelativeLayout headerLayout;

    /**
     * Bound to the id privacy_button.
     */
    @NonNull public final Button primaryButton;

    @NonNull public final TextView titleText;

    @NonNull public final HtmlTextView bodyText;

    /**
     * Bound to the id answer_yes_question_button, the last id bind searches for.
     */
    @NonNull public final Button secondaryButton;

    /**
     * primaryButton and secondaryButton share the type Button, so swapping them in the call from
     * bind would compile yet bind each to the other's view.
     */
    private ImageTextBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
                             @NonNull LinearLayout contentLayout,
                             @NonNull RelativeLayout headerLayout, @NonNull Button primaryButton,
                             @NonNull TextView titleText, @NonNull HtmlTextView bodyText,
                             @NonNull Button secondaryButton) {
        this.root = root;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Searches for icon, content_layout, header_layout, privacy_button, title_text, body_text and
     * answer_yes_question_button, in that order; a lookup runs only when every earlier one
     * succeeded, so an absent title_text is reported even if body_text is also absent.
     */
    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, for the error message if it is missing.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                id = R.id.content_layout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
                if (contentLayout != null) {
                    id = R.id.header_layout;
                    RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
                    if (headerLayout != null) {
                        id = R.id.privacy_button;
                        Button primaryButton = ViewBindings.findChildViewById(rootView, R.id.privacy_button);
                        if (primaryButton != null) {
                            id = R.id.title_text;
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
                            if (titleText != null) {
                                id = R.id.body_text;
                                HtmlTextView bodyText = ViewBindings.findChildViewById(rootView, R.id.body_text);
                                if (bodyText != null) {
                                    id = R.id.answer_yes_question_button;
                                    Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.answer_yes_question_button);
                                    if (secondaryButton != null) {
                                        // Reached only when all seven views exist; the root cast
                                        // then requires rootView to be a LinearLayout, or it
                                        // throws ClassCastException.
                                        return new ImageTextBinding((LinearLayout) rootView, icon,
                                                contentLayout, headerLayout, primaryButton, titleText,
                                                bodyText, secondaryButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaves the labelled block after a null lookup, with id still naming the view that
            // was not found.
            break missingId;
        }
        // Converts the numeric id to its package:type/entry resource name; for a missing
        // privacy_button the message ends in id/privacy_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
