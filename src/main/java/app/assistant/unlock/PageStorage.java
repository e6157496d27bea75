/*
 * Persists the selected page and the last unlock record; loading takes the current elapsed time.
 */
package app.assistant.unlock;

import com.jw.devassist.domain.assistant.pages.AssistantPages.Page;

public interface PageStorage {
    void saveUnlockedPage(UnlockedPageInfo unlocked);
    Page loadSelectedPage();
    UnlockedPageInfo loadUnlockedPage(long currentTime);
    void saveSelectedPage(Page page);
}
