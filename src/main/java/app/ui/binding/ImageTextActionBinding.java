/*
 * Exposes eight views from a LinearLayout-rooted layout as final, non-null fields: an image, two
 * layouts, a title, an HtmlTextView body and three buttons. bind searches beneath the given root
 * for each id in a fixed order and builds the binding only once all eight are found. The first id
 * without a matching descendant ends the search and is reported by its resource name in a
 * NullPointerException.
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

public final class ImageTextActionBinding {
    private final LinearLayout root;

    @NonNull public final ImageView icon;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final RelativeLayout headerLayout;

    @NonNull public final TextView titleText;

    /**
     * Bound to the id yes_button.
     */
    @NonNull public final Button primaryButton;

    /**
     * Bound to the id no_button.
     */
    @NonNull public final Button secondaryButton;

    @NonNull public final HtmlTextView bodyText;

    /**
     * Bound to the id yes_alt_button, which bind looks up last.
     */
    @NonNull public final Button tertiaryButton;

    /**
     * Three parameters share the type Button, so a reordered argument in bind compiles silently
     * and binds a button to the wrong field; the order here also differs from the lookup order in
     * bind.
     */
    private ImageTextActionBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
                                   @NonNull LinearLayout contentLayout,
                                   @NonNull RelativeLayout headerLayout,
                                   @NonNull TextView titleText, @NonNull Button primaryButton,
                                   @NonNull Button secondaryButton, @NonNull HtmlTextView bodyText,
                                   @NonNull Button tertiaryButton) {
        this.root = root;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.bodyText = bodyText;
        this.tertiaryButton = tertiaryButton;
    }

    /**
     * Order of lookups: icon, content_layout, header_layout, title_text, yes_button, no_button,
     * body_text, yes_alt_button. A root that is not a ViewGroup has no children to search, so the
     * very first lookup fails and the message names icon.
     */
    @NonNull
    public static ImageTextActionBinding bind(@NonNull View rootView) {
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
                        id = R.id.title_text;
                        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
                        if (titleText != null) {
                            id = R.id.yes_button;
                            Button primaryButton = ViewBindings.findChildViewById(rootView, R.id.yes_button);
                            if (primaryButton != null) {
                                id = R.id.no_button;
                                Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.no_button);
                                if (secondaryButton != null) {
                                    id = R.id.body_text;
                                    HtmlTextView bodyText = ViewBindings.findChildViewById(rootView, R.id.body_text);
                                    if (bodyText != null) {
                                        id = R.id.yes_alt_button;
                                        Button tertiaryButton = ViewBindings.findChildViewById(rootView, R.id.yes_alt_button);
                                        if (tertiaryButton != null) {
                                            // The cast of the root is the last check; a root that
                                            // is not a LinearLayout throws ClassCastException even
                                            // though every child was found.
                                            return new ImageTextActionBinding((LinearLayout) rootView,
                                                    icon, contentLayout, headerLayout, titleText,
                                                    primaryButton, secondaryButton, bodyText,
                                                    tertiaryButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only the failure path gets here, since a full match returns from inside the block.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
