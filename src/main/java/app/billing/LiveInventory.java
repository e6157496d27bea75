/*
 * Holds the most recent PurchaseHistory. The billing package replaces or empties it, and anyone
 * can read it.
 */
package app.billing;

/**
 * The session's latest purchase history.
 */
public class LiveInventory {

    /**
     * Volatile so a read on another thread sees the latest history without locking.
     */
    private volatile PurchaseHistory history;

    public LiveInventory(PurchaseHistory history) {
        this.history = history;
    }

    public PurchaseHistory getHistory() {
        return history;
    }

    /**
     * Package-private, so only billing code can change the history.
     */
    void update(PurchaseHistory history) {
        this.history = history;
    }

    void clear() {
        history = PurchaseHistory.EMPTY;
    }
}
