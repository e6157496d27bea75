/*
 * Inflates or binds a strip with a RelativeLayout root holding two ImageButtons, two FrameLayouts
 * and a SmartPagerTitleStrip. inflate builds the tree from R.layout.pager_strip and passes it to
 * bind, which finds each child by id and returns a filled binding or throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.SmartPagerTitleStrip;
import com.jw.devassist.R;

public final class PagerStripBinding {
    private final RelativeLayout root;

    @NonNull public final ImageButton actionButton;

    @NonNull public final FrameLayout firstPanel;

    @NonNull public final FrameLayout secondPanel;

    @NonNull public final ImageButton menuButton;

    /**
     * Must be a SmartPagerTitleStrip or subclass, or bind throws ClassCastException at the lookup.
     */
    @NonNull public final SmartPagerTitleStrip titleStrip;

    /**
     * actionButton and menuButton are both ImageButtons, and firstPanel and secondPanel both
     * FrameLayouts, so swaps between them in the call from bind compile unnoticed.
     */
    private PagerStripBinding(@NonNull RelativeLayout root, @NonNull ImageButton actionButton,
                              @NonNull FrameLayout firstPanel, @NonNull FrameLayout secondPanel,
                              @NonNull ImageButton menuButton,
                              @NonNull SmartPagerTitleStrip titleStrip) {
        this.root = root;
        this.actionButton = actionButton;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.menuButton = menuButton;
        this.titleStrip = titleStrip;
    }

    /**
     * The inflater gets parent for layout parameters but does not attach; the view is added
     * separately so that bind always receives the inflated root, not the parent.
     */
    @NonNull
    public static PagerStripBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pager_strip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of lookups: strip_action_button, first_panel, second_panel, menu_button, title_strip;
     * only the first absent id is reported.
     */
    @NonNull
    public static PagerStripBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, for the error message if it is missing.
        int id;
        missingId: {
            id = R.id.strip_action_button;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, R.id.strip_action_button);
            if (actionButton != null) {
                id = R.id.first_panel;
                FrameLayout firstPanel = ViewBindings.findChildViewById(rootView, R.id.first_panel);
                if (firstPanel != null) {
                    id = R.id.second_panel;
                    FrameLayout secondPanel = ViewBindings.findChildViewById(rootView, R.id.second_panel);
                    if (secondPanel != null) {
                        id = R.id.menu_button;
                        ImageButton menuButton = ViewBindings.findChildViewById(rootView, R.id.menu_button);
                        if (menuButton != null) {
                            id = R.id.title_strip;
                            SmartPagerTitleStrip titleStrip = ViewBindings.findChildViewById(rootView, R.id.title_strip);
                            if (titleStrip != null) {
                                // The root cast runs after every child is found; a
                                // non-RelativeLayout root throws ClassCastException.
                                return new PagerStripBinding((RelativeLayout) rootView, actionButton,
                                        firstPanel, secondPanel, menuButton, titleStrip);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // E.g. with menu_button absent, id is R.id.menu_button and the message ends in
        // id/menu_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
