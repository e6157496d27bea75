/*
 * Listener registry for window changes, with static helpers that accept a null window and a shared
 * UNSUPPORTED instance that refuses new listeners.
 */
package app.accessibility.tree;

import androidx.annotation.NonNull;

import app.observable.ListenerList;

public class WindowObservers extends ListenerList<WindowObservers.Observer> {

    public static final WindowObservers UNSUPPORTED = new UnsupportedObservers();

    /**
     * A null window gives false and nothing happens; true only means the call was passed on.
     */
    public static boolean addObserver(Window windowInfo, Observer observer) {
        if (windowInfo != null) {
            windowInfo.getObservers().addListener(observer);
            return true;
        }
        return false;
    }

    public static boolean removeObserver(Window windowInfo, Observer observer) {
        if (windowInfo != null) {
            windowInfo.getObservers().removeListener(observer);
            return true;
        }
        return false;
    }

    /**
     * Removes before adding; a null new window leaves the observer detached.
     */
    public static void moveObserver(Window windowInfo, Window newWindowInfo, Observer observer) {
        removeObserver(windowInfo, observer);
        addObserver(newWindowInfo, observer);
    }

    private static class UnsupportedObservers extends WindowObservers {

        @Override
        public boolean addListener(@NonNull Observer observer) {
            // Throws an Error rather than an exception, so catch (Exception) blocks do not stop
            // it.
            throw new Error("Not supported operation");
        }
    }

    public interface Observer {
        void onWindowChanged(Window windowInfo);
    }

}
