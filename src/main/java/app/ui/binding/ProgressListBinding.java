/*
 * Binds a layout whose root is the imported LinearLayout class, not android.widget's, exposing a
 * header, title and HtmlTextView body, two CircleProgressBars, an AdapterLinearLayout list and a
 * nested StatusBarBinding. bind looks up six views by id, reuses the root as contentLayout, then
 * hands the view under progress_status_bar to StatusBarBinding.bind so its four inner views are
 * bound as well. Any missing id ends in a NullPointerException naming it, whether raised here or
 * inside the nested bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.jw.devassist.R;

import com.jw.base.ui.views.AdapterLinearLayout;
import com.jw.base.ui.views.HtmlTextView;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.rey.material.widget.LinearLayout;

public final class ProgressListBinding {
    /**
     * Declared with the imported LinearLayout class, so the root passed to bind must be of that
     * class.
     */
    private final LinearLayout root;

    @NonNull public final RelativeLayout headerLayout;

    @NonNull public final HtmlTextView bodyText;

    @NonNull public final TextView titleText;

    @NonNull public final CircleProgressBar primaryProgress;

    @NonNull public final CircleProgressBar secondaryProgress;

    @NonNull public final AdapterLinearLayout listLayout;

    /**
     * Same object as root: bind assigns the root view here instead of searching for a child.
     */
    @NonNull public final LinearLayout contentLayout;

    /**
     * A binding of its own rather than a view; its root is the view found under
     * progress_status_bar.
     */
    @NonNull public final StatusBarBinding statusBar;

    private ProgressListBinding(@NonNull LinearLayout root,
                                @NonNull RelativeLayout headerLayout,
                                @NonNull HtmlTextView bodyText, @NonNull TextView titleText,
                                @NonNull CircleProgressBar primaryProgress,
                                @NonNull CircleProgressBar secondaryProgress,
                                @NonNull AdapterLinearLayout listLayout,
                                @NonNull LinearLayout contentLayout, @NonNull StatusBarBinding statusBar) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.bodyText = bodyText;
        this.titleText = titleText;
        this.primaryProgress = primaryProgress;
        this.secondaryProgress = secondaryProgress;
        this.listLayout = listLayout;
        this.contentLayout = contentLayout;
        this.statusBar = statusBar;
    }

    /**
     * Order of lookups: progress_header, progress_body, progress_title, primary_progress,
     * secondary_progress, progress_list, then progress_status_bar.
     */
    @NonNull
    public static ProgressListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, for the error message if it is missing.
        int id;
        missingId: {
            id = R.id.progress_header;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.progress_header);
            if (headerLayout != null) {
                id = R.id.progress_body;
                HtmlTextView bodyText = ViewBindings.findChildViewById(rootView, R.id.progress_body);
                if (bodyText != null) {
                    id = R.id.progress_title;
                    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.progress_title);
                    if (titleText != null) {
                        id = R.id.primary_progress;
                        CircleProgressBar primaryProgress = ViewBindings.findChildViewById(rootView, R.id.primary_progress);
                        if (primaryProgress != null) {
                            id = R.id.secondary_progress;
                            CircleProgressBar secondaryProgress = ViewBindings.findChildViewById(rootView, R.id.secondary_progress);
                            if (secondaryProgress != null) {
                                id = R.id.progress_list;
                                AdapterLinearLayout listLayout = ViewBindings.findChildViewById(rootView, R.id.progress_list);
                                if (listLayout != null) {
                                    // Cast before the status bar is searched, so a root of another
                                    // class throws ClassCastException here and progress_status_bar
                                    // is never looked up.
                                    LinearLayout contentLayout = (LinearLayout) rootView;
                                    id = R.id.progress_status_bar;
                                    // Kept as a plain View because its type is checked inside
                                    // StatusBarBinding.bind, which casts it to StatusBarLayout.
                                    View statusBar = ViewBindings.findChildViewById(rootView, R.id.progress_status_bar);
                                    if (statusBar != null) {
                                        // A failure inside this call escapes directly: its message
                                        // names one of the status bar's own ids, such as
                                        // status_text, not progress_status_bar.
                                        StatusBarBinding binding_statusBar = StatusBarBinding.bind(statusBar);
                                        return new ProgressListBinding((LinearLayout) rootView,
                                                headerLayout, bodyText, titleText, primaryProgress,
                                                secondaryProgress, listLayout, contentLayout,
                                                binding_statusBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Only lookups made in this method reach here; e.g. with progress_list absent the message
        // ends in id/progress_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
