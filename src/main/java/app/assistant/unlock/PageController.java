package app.assistant.unlock;

import attribute.AttributeSelector;

import com.jw.devassist.domain.assistant.pages.AssistantPages;

import java.util.List;

/**
 * Tracks which assistant pages are available, selected and unlocked. Under a limited license only
 * one page is unlocked at a time.
 */
public interface PageController {
    long getUnlockPeriod();
    AssistantPages.Page getSelectedPage();
    /**
     * Unlocks the page if it is available and the unlock delay has passed.
     *
     * @param page page to unlock
     * @return true if the page is unlocked afterwards
     */
    boolean unlockPage(AssistantPages.Page page);

    void notifyListener(PageControllerImpl.PageListener listener);
    void addListener(PageControllerImpl.PageListener listener);
    boolean isPageLocked(AssistantPages.Page pageId);
    List<AssistantPages.Page> getAvailablePages();
    /**
     * Returns the milliseconds left until another page can be unlocked, or zero once unlocking is
     * allowed.
     */
    long getRemainingLockTime();
    AssistantPages.Page getPageAt(int pagePosition);
    void removeListener(PageControllerImpl.PageListener listener);
    boolean canUnlock();
    AttributeSelector getPageHistory();
    List<AssistantPages.Page> getUnlockedPages();
    boolean selectPage(AssistantPages.Page pageId);
}
