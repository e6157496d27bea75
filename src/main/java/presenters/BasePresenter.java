/*
 * Common base that turns the pager's setVisible calls into the onActivated and onDeactivated hooks
 * and records the visible state; onShow and onHide are empty defaults.
 */
package presenters;

import pager.AssistantPage;
import ui.overlay.ExpandableView;

/**
 * Base of the assistant's page presenters: the pager shows and hides them, and marks the current
 * page visible.
 */
public abstract class BasePresenter implements ExpandableView, AssistantPage {

    /**
     * Mirrors the last setVisible value; false until the page is first made visible.
     */
    private boolean shown;

    /**
     * The analytics screen name of the page.
     */
    public abstract String getScreenName();

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void setVisible(boolean visible) {
        shown = visible;
        if (visible) {
            onActivated();
        } else {
            onDeactivated();
        }
    }

    /**
     * True while this is the current page of the pager.
     */
    public boolean isShown() {
        return shown;
    }

    public void onActivated() {
    }

    public void onDeactivated() {
    }
}
