/*
 * Adapts the page controller's list of available pages to a ViewPager, building one presenter for
 * each position. It copies the available pages when constructed and again in onPagesChanged. After
 * such a change it drops every presenter and reports POSITION_NONE, so the pager builds each page
 * again. When the pager settles on a page, the controller is told of the selection, and the page
 * listener gets the presenter if it is an AssistantPage.
 */
package pager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jw.devassist.domain.assistant.pages.AssistantPages;
import com.jw.devassist.ui.screens.assistant.pages.app.AppPagePresenter;
import com.jw.devassist.ui.screens.assistant.pages.element.ElementPagePresenter;
import com.jw.devassist.ui.screens.assistant.pages.hierarchy.HierarchyPagePresenter;
import com.jw.devassist.ui.screens.assistant.pages.locked.LockedPagePresenter;
import com.jw.devassist.ui.screens.assistant.pages.strings.StringsPagePresenter;

import java.util.ArrayList;
import java.util.List;

import app.assistant.unlock.PageController;
import app.assistant.unlock.PageControllerImpl;
import app.layout2.LayoutPresenter;
import app.resources.ResourceManager;
import assistant.AssistantHider;
import ui.overlay.ExpandableView;
import ui.presenter.PresenterPagerAdapter;

/**
 * The assistant's pages in the order of the page controller; a page that the license keeps
 * locked shows the locked page instead.
 */
public class AssistantPagerAdapter extends PresenterPagerAdapter implements PageControllerImpl.PageListener {

    /**
     * Told when the pager's current page changes; null when no page is current.
     */
    public interface PageListener {
        void setCurrentView(AssistantPage page);
    }

    private final Context context;
    private final AssistantHider hider;
    private final PageController pages;
    private final ResourceManager resources;
    /**
     * The adapter's own copy of the page order. Positions index into it, so it must change only
     * together with notifyDataSetChanged.
     */
    private final List<AssistantPages.Page> available = new ArrayList<>();
    private PageListener pageListener;

    public AssistantPagerAdapter(Context context, AssistantHider hider, PageController pages, ResourceManager resources) {
        this.context = context;
        this.hider = hider;
        this.pages = pages;
        this.resources = resources;
        available.addAll(pages.getAvailablePages());
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public int getCount() {
        return available.size();
    }

    public int getPosition(AssistantPages.Page page) {
        // A page that is not in the list maps to position 0 instead of -1, so callers get a usable
        // index whenever there is at least one page.
        return Math.max(0, available.indexOf(page));
    }

    public ExpandableView getPage(int position) {
        return getPresenter(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Locked positions use the same title, so the locked presenter is labelled with the page
        // it stands for.
        return context.getString(titleOf(available.get(position)));
    }

    /**
     * Every page is made again after a change of the pages, so locks and unlocks show at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    protected ExpandableView createPresenter(int position, ViewGroup container) {
        AssistantPages.Page page = available.get(position);
        // The lock is checked only when the presenter is built; a later unlock shows only once
        // presenters are built again, as after onPagesChanged.
        if (pages.isPageLocked(page)) {
            return new LockedPagePresenter(context, hider, pages, getPageTitle(position));
        }
        // The default branch covers Strings and any page not named above.
        switch (page) {
            case App:
                return new AppPagePresenter(context, resources, hider);
            case Element:
                return new ElementPagePresenter(context, resources, pages.getPageHistory());
            case Hierarchy:
                return new HierarchyPagePresenter(context, resources);
            case Layout:
                return new LayoutPresenter(context);
            default:
                return new StringsPagePresenter(context, resources);
        }
    }

    @Override
    protected void onSetPrimaryPresenter(int position, ExpandableView presenter) {
        // The position is checked before it is used as an index, but the listener is still told
        // even when the position is invalid.
        if (isValidPosition(position)) {
            pages.selectPage(available.get(position));
        }
        if (pageListener != null) {
            // A presenter that is not an AssistantPage is reported as null, meaning no page is
            // current.
            pageListener.setCurrentView(presenter instanceof AssistantPage ? (AssistantPage) presenter : null);
        }
    }

    @Override
    public void onPagesChanged(List<AssistantPages.Page> availablePages, List<AssistantPages.Page> unlocked) {
        // Presenters are removed by their old positions before the list is replaced, so each index
        // still refers to the page it was built for.
        for (int i = 0; i < available.size(); i++) {
            removePresenter(i);
        }
        available.clear();
        available.addAll(availablePages);
        notifyDataSetChanged();
    }

    @Override
    public void onLockChanged(boolean canUnlock) {
    }

    private static int titleOf(AssistantPages.Page page) {
        switch (page) {
            case App:
                return com.jw.devassist.R.string.assistant_page_app;
            case Element:
                return com.jw.devassist.R.string.assistant_page_element;
            case Hierarchy:
                return com.jw.devassist.R.string.assistant_page_hierarchy;
            case Layout:
                return com.jw.devassist.R.string.assistant_page_layout;
            default:
                return com.jw.devassist.R.string.assistant_page_strings;
        }
    }
}
