/*
 * Single-method callback that RefreshScheduler calls periodically on each registered listener.
 */
package app.refresh;

public interface Refreshable {
    void refresh();
}
