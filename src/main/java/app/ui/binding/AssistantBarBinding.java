/*
 * Collects typed references to five views found by id beneath a FrameLayout root, plus the root
 * itself exposed as container. bind is the sole way to build one: it searches for each id in a
 * fixed order and either returns a binding whose fields are all set or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.MoreStableViewPager;
import com.jw.devassist.R;

import com.jw.devassist.ui.screens.assistant.AssistantBarView;
import com.jw.devassist.ui.views.toolboxlayout.ToolboxLayout;

public final class AssistantBarBinding {
    private final FrameLayout root;

    @NonNull public final AssistantBarView assistantBar;

    @NonNull public final FrameLayout topPanel;

    /**
     * Not searched for: bind sets this to the root view itself, so it is the same object as root.
     */
    @NonNull public final FrameLayout container;

    @NonNull public final ToolboxLayout toolbox;

    @NonNull public final MoreStableViewPager pager;

    @NonNull public final FrameLayout bottomPanel;

    /**
     * Private, so instances come only from bind, which passes a found view for every argument.
     */
    private AssistantBarBinding(@NonNull FrameLayout root,
                                @NonNull AssistantBarView assistantBar,
                                @NonNull FrameLayout topPanel, @NonNull FrameLayout container,
                                @NonNull ToolboxLayout toolbox, @NonNull MoreStableViewPager pager,
                                @NonNull FrameLayout bottomPanel) {
        this.root = root;
        this.assistantBar = assistantBar;
        this.topPanel = topPanel;
        this.container = container;
        this.toolbox = toolbox;
        this.pager = pager;
        this.bottomPanel = bottomPanel;
    }

    /**
     * Searches for assistant_bar, top_panel, toolbox, pager and bottom_panel in that order; each
     * lookup runs only after the previous one found its view, and a full match returns from inside
     * the labelled block.
     */
    @NonNull
    public static AssistantBarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, for the error message if it is missing.
        int id;
        missingId: {
            id = R.id.assistant_bar;
            AssistantBarView assistantBar = ViewBindings.findChildViewById(rootView, R.id.assistant_bar);
            if (assistantBar != null) {
                id = R.id.top_panel;
                FrameLayout topPanel = ViewBindings.findChildViewById(rootView, R.id.top_panel);
                if (topPanel != null) {
                    // The root is cast, not looked up, so a root that is not a FrameLayout throws
                    // ClassCastException here, before toolbox is searched for.
                    FrameLayout container = (FrameLayout) rootView;
                    id = R.id.toolbox;
                    ToolboxLayout toolbox = ViewBindings.findChildViewById(rootView, R.id.toolbox);
                    if (toolbox != null) {
                        id = R.id.pager;
                        MoreStableViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
                        if (pager != null) {
                            id = R.id.bottom_panel;
                            FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, R.id.bottom_panel);
                            if (bottomPanel != null) {
                                return new AssistantBarBinding((FrameLayout) rootView, assistantBar,
                                        topPanel, container, toolbox, pager, bottomPanel);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Runs only after a failed lookup; e.g. with pager absent, id is still R.id.pager and the
        // message ends in id/pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
