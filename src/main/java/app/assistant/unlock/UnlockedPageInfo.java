/*
 * Read-only view of a page and its unlock time.
 */
package app.assistant.unlock;

import com.jw.devassist.domain.assistant.pages.AssistantPages;

public interface UnlockedPageInfo {
    long getUnlockTime();
    AssistantPages.Page getPage();
}
