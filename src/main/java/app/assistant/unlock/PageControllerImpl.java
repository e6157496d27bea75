/*
 * Tracks which assistant page is selected and, under a Limited license, the one page that is
 * unlocked. Another page can be unlocked only after the unlock period has passed since the last
 * unlock, measured with elapsedRealtime. The constructor loads both the selected page and the last
 * unlock record from PageStorage and checks them against the fixed list of available pages;
 * changes are saved back. License changes arrive through a listener, switch the limited flag and
 * notify PageListeners. After an unlock, a Handler runnable re-posts itself until the lock time
 * runs out, then reports that unlocking is possible again. The no-argument Handler needs a Looper
 * on the constructing thread.
 */
package app.assistant.unlock;

import android.os.Handler;
import android.os.SystemClock;

import app.license2.LicenseLevel;
import app.license2.LicenseManager;
import app.license2.LicenseStatus;
import app.observable.ListenerList;

import attribute.AttributeSelector;

import config.UnlockPeriodProvider;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.domain.assistant.pages.AssistantPages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PageControllerImpl implements PageController {
    private static final String TAG = "g";

    /**
     * Receives page and lock notifications; the notify methods iterate over getListeners().
     */
    private final ListenerList<PageListener> listeners = new ListenerList<>();
    /**
     * Bound to the constructing thread's Looper; unlockTimer runs on it.
     */
    private final Handler handler = new Handler();
    /**
     * Held in a field so one listener object is registered with the license manager.
     */
    private final LicenseManager.LicenseStatusListener subscriptionListener = this::onSubscriptionChanged;
    /**
     * Each run rechecks the remaining time. If it is still positive, the runnable re-posts itself
     * for that delay; for example, 30000 ms left means another run in 30 s. Once it reaches 0,
     * listeners get onLockChanged(true) and no further post is made.
     */
    private final Runnable unlockTimer = new Runnable() {
        @Override
        public void run() {
            long remainingLock = getRemainingLockTime();
            if (remainingLock <= 0) {
                notifyUnlockChanged(true);
            } else {
                getHandler(PageControllerImpl.this).postDelayed(this, remainingLock);
            }
        }
    };

    private final PageStorage storage;
    private final LicenseManager subscription;
    private final UnlockPeriodProvider unlockConfig;
    private final AttributeSelector pageHistory;

    /**
     * Filled once in the constructor; its order gives the page positions used by getPageAt and the
     * default selection.
     */
    private final List<AssistantPages.Page> availablePages = new ArrayList<>();
    /**
     * Read-only view handed to callers and listeners.
     */
    private final List<AssistantPages.Page> availablePagesView = Collections.unmodifiableList(availablePages);

    /**
     * True only for LicenseLevel.Limited; then every page except unlockedPage's page is locked.
     */
    private boolean limited;
    private AssistantPages.Page selectedPage;
    /**
     * The last unlocked page and its elapsedRealtime unlock time; the lock period counts from this
     * time.
     */
    private UnlockedPageInfo unlockedPage;

    public PageControllerImpl(
            PageStorage storage,
            LicenseManager subscription,
            UnlockPeriodProvider unlockConfig,
            AttributeSelector pageHistory
    ) {
        Logger.i(TAG, "constructor: started");

        this.storage = storage;
        this.subscription = subscription;
        this.unlockConfig = unlockConfig;
        this.pageHistory = pageHistory;

        // Initial value only; later changes arrive through subscriptionListener.
        limited = isLimited(subscription.getLicense().getLicenseType().getLevel());

        availablePages.addAll(Arrays.asList(
                AssistantPages.Page.App,
                AssistantPages.Page.Element,
                AssistantPages.Page.Hierarchy,
                AssistantPages.Page.Layout,
                AssistantPages.Page.Strings));

        AssistantPages.Page storagePage = storage.loadSelectedPage();
        // A stored page that is null or not in the available list is rejected, and the first page,
        // App, is used instead.
        if (storagePage != null && availablePages.contains(storagePage)) {
            selectedPage = storagePage;
        } else {
            selectedPage = availablePages.get(0);
            Logger.w(TAG, "constructor: loaded selected page didn't pass validation, setting to: " + selectedPage);
        }

        // load last page unlock info
        UnlockedPageInfo unlocked = storage.loadUnlockedPage(getElapsedTime());
        // A missing or invalid record is replaced by the selected page stamped with the current
        // time and saved at once. This starts a full lock period: with a 60-minute period, the
        // remaining time begins at 3600000 ms.
        if (unlocked == null || !availablePages.contains(unlocked.getPage())) {
            unlocked = new UnlockedPage(selectedPage, getElapsedTime());
            Logger.w(TAG, "constructor: loaded unlocked page didn't pass validation, setting to: " + unlocked);
            storage.saveUnlockedPage(unlocked);
        }
        this.unlockedPage = unlocked;

        // updateSubscription dereferences unlockedPage, so the listener is added only after
        // unlockedPage is set.
        subscription.addListener(subscriptionListener);
        logState("constructor");
    }

    /**
     * Static accessor used by the anonymous unlockTimer to reach the handler.
     */
    static Handler getHandler(PageControllerImpl instance) {
        return instance.handler;
    }

    private void onSubscriptionChanged(LicenseStatus licenseStatus) {
        updateSubscription(licenseStatus.getLicenseType().getLevel());
    }

    /**
     * Any level other than Limited leaves all pages unlocked.
     */
    protected static boolean isLimited(LicenseLevel licenseLevel) {
        return licenseLevel == LicenseLevel.Limited;
    }

    @Override
    public long getUnlockPeriod() {
        return unlockConfig.getUnlockPeriod();
    }

    @Override
    public AssistantPages.Page getSelectedPage() {
        return selectedPage;
    }

    /**
     * Unlocks the page if it is available and the unlock delay has passed.
     *
     * @param page page to unlock
     * @return true if the page is unlocked afterwards
     */
    @Override
    public boolean unlockPage(AssistantPages.Page page) {
        Logger.d(TAG, "unlockPage: " + page);

        // check that page is available
        if (availablePages.contains(page)) {

            // check that page is already unlocked
            if (!isPageLocked(page)) {
                // This also covers every available page when not limited, because isPageLocked is
                // then always false.
                Logger.d(TAG, "unlockPage: success, page was unlocked");
                return true;
            } else {

                // try to unlock page
                if (canUnlock()) {
                    // The new record resets the period, so the next unlock is possible only
                    // getUnlockPeriod() ms from now.
                    UnlockedPage unlocked = new UnlockedPage(page, getElapsedTime());
                    unlockedPage = unlocked;
                    storage.saveUnlockedPage(unlocked);
                    Logger.d(TAG, "unlockPage: success");

                    // Listeners get the new page lists first, then onLockChanged(false) because
                    // the period has just restarted.
                    notifyPagesChanged(getAvailablePages(), getUnlockedPages());
                    notifyUnlockChanged(false);

                    // notify listeners once the next unlock is possible
                    handler.postDelayed(unlockTimer, getRemainingLockTime());
                    return true;

                } else {
                    // Dividing by 60000f converts milliseconds to minutes.
                    Logger.w(TAG, "unlockPage: fail, the delay required from the latest page change didn't " +
                            "pass yet, time remain (minutes): "
                            + getRemainingLockTime() / 60000f);
                    return false;
                }
            }
        } else {
            Logger.w(TAG, "unlockPage: fail, couldn't unlock page: " + page + " which is not available");
            return false;
        }
    }

    @Override
    public void notifyListener(PageListener listener) {
        // A null listener is ignored; only this one listener receives the current state.
        if (listener != null) {
            listener.onPagesChanged(getAvailablePages(), getUnlockedPages());
        }
    }

    @Override
    public void addListener(PageListener listener) {
        listeners.addListener(listener);
    }

    @Override
    public boolean isPageLocked(AssistantPages.Page pageId) {
        // When not limited nothing is locked; when limited, every page except the unlocked one is
        // locked.
        return limited && !pageId.equals(unlockedPage.getPage());
    }

    @Override
    public List<AssistantPages.Page> getAvailablePages() {
        return availablePagesView;
    }

    @Override
    public long getRemainingLockTime() {
        // The result is unlock time plus period minus now, floored at 0. For example, with
        // unlockTime 10000, period 60000 and now 40000, the result is 30000; at now 80000 it is 0.
        // The license level is not consulted.
        return Math.max(0, (unlockedPage.getUnlockTime() + getUnlockPeriod()) - getElapsedTime());
    }

    @Override
    public AssistantPages.Page getPageAt(int pagePosition) {
        // Out-of-range positions return null instead of throwing.
        if (pagePosition < 0 || pagePosition >= availablePagesView.size()) {
            return null;
        } else {
            return availablePagesView.get(pagePosition);
        }
    }

    @Override
    public void removeListener(PageListener listener) {
        listeners.removeListener(listener);
    }

    @Override
    public boolean canUnlock() {
        return getRemainingLockTime() <= 0;
    }

    @Override
    public AttributeSelector getPageHistory() {
        return pageHistory;
    }

    @Override
    public List<AssistantPages.Page> getUnlockedPages() {
        // When limited, the result is a one-element list with the unlocked page; otherwise it is
        // all available pages.
        return limited ? Collections.singletonList(unlockedPage.getPage()) : availablePagesView;
    }

    /**
     * Selects the page if it is available.
     *
     * @return true if the page was selected
     */
    @Override
    public boolean selectPage(AssistantPages.Page pageId) {
        Logger.d(TAG, "setSelectedPage: setting page: " + pageId);
        // Only availability is checked, so a locked page can still be selected.
        if (availablePages.contains(pageId)) {
            selectedPage = pageId;
            storage.saveSelectedPage(pageId);
            Logger.d(TAG, "setSelectedPage: success");
            return true;
        } else {
            Logger.w(TAG, "setSelectedPage: fail");
            return false;
        }
    }

    protected void logState(String prefix) {
        // The message is built only when Logger.i() returns true.
        if (Logger.i()) {
            prefix = prefix + ": ";

            String message = prefix + "Available pages:" + availablePages + "\n";
            message += "Selected page: " + selectedPage + "\n";
            message += "Lastly unlocked page: " + unlockedPage + "\n";

            // writes unlock time info in minutes
            message += "Page unlock possible every (minutes): " + getUnlockPeriod() / 60000f +
                    (limited ? " Time remain before page switch will be possible (minutes): " +
                            getRemainingLockTime() / 60000f : "") + "\n";
            message += "Functionality: " +
                    (limited ? unlockedPage.getPage() + " is unlocked, other locked" : "all pages are unlocked");

            Logger.i(TAG, message);
        }
    }

    /**
     * Protected so a subclass can supply another clock.
     */
    protected long getElapsedTime() {
        return SystemClock.elapsedRealtime();
    }

    protected void notifyPagesChanged(List<AssistantPages.Page> pages, List<AssistantPages.Page> unlocked) {
        for (PageListener listener : listeners.getListeners()) {
            listener.onPagesChanged(pages, unlocked);
        }
    }

    protected void notifyUnlockChanged(boolean available) {
        for (PageListener listener : listeners.getListeners()) {
            listener.onLockChanged(available);
        }
    }

    /**
     * Does nothing unless the level changes the limited flag.
     */
    protected void updateSubscription(LicenseLevel licenseLevel) {
        boolean limited = isLimited(licenseLevel);

        if (this.limited != limited) {
            this.limited = limited;
            if (limited) {
                // On becoming limited, the selected page becomes the unlocked one but keeps the
                // old unlock time, so the period does not restart. This record is not written to
                // storage.
                unlockedPage = new UnlockedPage(selectedPage, unlockedPage.getUnlockTime());
            }

            notifyPagesChanged(getAvailablePages(), getUnlockedPages());
        }
    }

    /**
     * onPagesChanged receives the available and unlocked lists. onLockChanged receives false right
     * after an unlock and true once the timer finds no time remaining.
     */
    public interface PageListener {
        void onPagesChanged(List<AssistantPages.Page> available, List<AssistantPages.Page> unlocked);
        void onLockChanged(boolean canUnlock);
    }

}
