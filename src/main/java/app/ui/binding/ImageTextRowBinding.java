/*
 * Wraps a LinearLayout root and seven views beneath it, found by id: an image, two layouts, a
 * title, an HtmlTextView body and two buttons. bind is the only way in; it either returns a
 * binding with every field set or stops at the first missing id and throws a NullPointerException
 * that names it.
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

public final class ImageTextRowBinding {
    private final LinearLayout root;

    @NonNull public final ImageView icon;

    @NonNull public final LinearLayout contentLayout;

    /**
     * Bound to the id close_button; it is looked up third, before header_layout.
     */
    @NonNull public final Button primaryButton;

    @NonNull public final RelativeLayout headerLayout;

    @NonNull public final TextView titleText;

    /**
     * Bound to the id answer_no_question_button.
     */
    @NonNull public final Button secondaryButton;

    @NonNull public final HtmlTextView bodyText;

    /**
     * The parameter order matches the lookup order in bind; two parameters are Buttons, so a swap
     * in that call would compile without error.
     */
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

    /**
     * Order of lookups: icon, content_layout, close_button, header_layout, title_text,
     * answer_no_question_button, body_text. Each result is checked before the next lookup, so the
     * method does no further searching once a view is absent.
     */
    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, for the error message if it is missing.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                id = R.id.content_layout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
                if (contentLayout != null) {
                    id = R.id.close_button;
                    Button primaryButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
                    if (primaryButton != null) {
                        id = R.id.header_layout;
                        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
                        if (headerLayout != null) {
                            id = R.id.title_text;
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
                            if (titleText != null) {
                                id = R.id.answer_no_question_button;
                                Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.answer_no_question_button);
                                if (secondaryButton != null) {
                                    id = R.id.body_text;
                                    HtmlTextView bodyText = ViewBindings.findChildViewById(rootView, R.id.body_text);
                                    if (bodyText != null) {
                                        // The root is cast only here, after all seven lookups; a
                                        // root that is not a LinearLayout throws
                                        // ClassCastException rather than the missing-view error.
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
            break missingId;
        }
        // E.g. if header_layout is absent, close_button was found first, id holds
        // R.id.header_layout, and the message ends in id/header_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
