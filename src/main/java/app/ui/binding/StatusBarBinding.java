/*
 * Binds a StatusBarLayout root and four views beneath it, a TextView, a Button and two
 * FrameLayouts, and returns the root through getRoot. ProgressListBinding uses bind to build its
 * nested status bar from the view under progress_status_bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.jw.devassist.R;

import com.jw.devassist.ui.views.StatusBarLayout;

public final class StatusBarBinding
{
    /**
     * The view passed to bind, cast to StatusBarLayout and exposed only through getRoot.
     */
    private final StatusBarLayout root;


    @NonNull public final TextView statusText;

    /**
     * Bound to the id action_button, an id ImageButtonRowBinding also looks up.
     */
    @NonNull public final Button actionButton;

    @NonNull public final FrameLayout leftPanel;

    @NonNull public final FrameLayout rightPanel;

    private StatusBarBinding(@NonNull StatusBarLayout root, @NonNull TextView statusText,
                             @NonNull Button actionButton, @NonNull FrameLayout leftPanel,
                             @NonNull FrameLayout rightPanel) {
        this.root = root;
        this.statusText = statusText;
        this.actionButton = actionButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    public @NonNull StatusBarLayout getRoot( )
    {
        return root;
    }

    /**
     * Searches status_text, action_button, left_panel and right_panel in order; the first absent
     * id stops the search and is named in the exception.
     */
    @NonNull
    public static StatusBarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, for the error message if it is missing.
        int id;
        missingId: {
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
            if (statusText != null) {
                id = R.id.action_button;
                Button actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
                if (actionButton != null) {
                    id = R.id.left_panel;
                    FrameLayout leftPanel = ViewBindings.findChildViewById(rootView, R.id.left_panel);
                    if (leftPanel != null) {
                        id = R.id.right_panel;
                        FrameLayout rightPanel = ViewBindings.findChildViewById(rootView, R.id.right_panel);
                        if (rightPanel != null) {
                            // The root must be a StatusBarLayout; another class throws
                            // ClassCastException here even when all four children exist.
                            return new StatusBarBinding((StatusBarLayout) rootView, statusText,
                                    actionButton, leftPanel, rightPanel);
                        }
                    }
                }
            }
            break missingId;
        }
        // E.g. for a status bar lacking left_panel, the message ends in id/left_panel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
