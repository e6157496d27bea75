/*
 * Mutable pair of a page and its unlock time in elapsedRealtime milliseconds.
 */
package app.assistant.unlock;

import com.jw.devassist.domain.assistant.pages.AssistantPages.Page;

public class UnlockedPage implements UnlockedPageInfo {
    private Page page;
    private long unlockTime;

    public UnlockedPage(Page page, long unlockTime) {
        this.page = page;
        this.unlockTime = unlockTime;
    }

    @Override
    public long getUnlockTime() {
        return unlockTime;
    }

    @Override
    public Page getPage() {
        return page;
    }

    /**
     * Caps the unlock time at currentTime: an unlockTime of 500000 with currentTime 20000 becomes
     * 20000, and smaller values are left unchanged.
     */
    public void clampUnlockTime(long currentTime) {
        if (unlockTime > currentTime) {
            unlockTime = currentTime;
        }
    }

    @Override
    public String toString() {
        return "AssistantUnlockedPage(page=" + getPage() + ", unlockTimeSinceBoot=" + getUnlockTime() + ")";
    }
}
