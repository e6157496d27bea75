/*
 * Inflates or binds a row laid out under a RelativeLayout and exposes seven of its views: four
 * TextViews, a LinearLayout, an ImageView and a Button. inflate builds the view tree from
 * R.layout.info_row, optionally adds it to a parent, and hands it to bind. bind finds each view by
 * id and either returns a complete binding or throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.jw.devassist.R;

public final class InfoRowBinding {
    private final RelativeLayout root;

    @NonNull public final TextView titleText;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final TextView subtitleText;

    @NonNull public final ImageView icon;

    @NonNull public final TextView valueText;

    @NonNull public final TextView detailText;

    @NonNull public final Button actionButton;

    /**
     * titleText, subtitleText, valueText and detailText are all TextViews, so mixing up their
     * order in the call from bind compiles yet binds text to the wrong field.
     */
    private InfoRowBinding(@NonNull RelativeLayout root, @NonNull TextView titleText,
                           @NonNull LinearLayout contentLayout, @NonNull TextView subtitleText,
                           @NonNull ImageView icon, @NonNull TextView valueText,
                           @NonNull TextView detailText, @NonNull Button actionButton) {
        this.root = root;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.valueText = valueText;
        this.detailText = detailText;
        this.actionButton = actionButton;
    }

    /**
     * parent is required even when attachToParent is false, because the inflater uses it to give
     * the new root suitable layout parameters; adding the view afterwards with addView, rather
     * than letting the inflater attach it, keeps the inflated root as the view bind receives.
     */
    @NonNull
    public static InfoRowBinding inflate(@NonNull LayoutInflater inflater,
                                         @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.info_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up info_title, info_content, info_subtitle, info_icon, info_value, info_detail and
     * info_action_button in that order, each only after the previous one was found.
     */
    @NonNull
    public static InfoRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, for the error message if it is missing.
        int id;
        missingId: {
            id = R.id.info_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.info_title);
            if (titleText != null) {
                id = R.id.info_content;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.info_content);
                if (contentLayout != null) {
                    id = R.id.info_subtitle;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.info_subtitle);
                    if (subtitleText != null) {
                        id = R.id.info_icon;
                        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.info_icon);
                        if (icon != null) {
                            id = R.id.info_value;
                            TextView valueText = ViewBindings.findChildViewById(rootView, R.id.info_value);
                            if (valueText != null) {
                                id = R.id.info_detail;
                                TextView detailText = ViewBindings.findChildViewById(rootView, R.id.info_detail);
                                if (detailText != null) {
                                    id = R.id.info_action_button;
                                    Button actionButton = ViewBindings.findChildViewById(rootView, R.id.info_action_button);
                                    if (actionButton != null) {
                                        // Needs rootView to be a RelativeLayout; a root of any
                                        // other class throws ClassCastException here even when all
                                        // seven children were found.
                                        return new InfoRowBinding((RelativeLayout) rootView, titleText,
                                                contentLayout, subtitleText, icon, valueText,
                                                detailText, actionButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For a layout without info_value, lookups stop at that id and the message ends in
        // id/info_value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
