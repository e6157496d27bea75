package app.navigation;

import android.graphics.Point;

/**
 * Read and change the state of the virtual navigation keys.
 */
public interface VirtualButtonSettings {

    /** Включено ли отображение виртуальных клавиш навигации */
    boolean enabled();

    /** Where the virtual button sits on the screen: its top-left corner, or null before it is placed */
    Point buttonAnchor();

    /**
     * Which navigation model is in effect right now.
     */
    NavigationMode navigationMode();

    /**
     * Persists both values and starts or stops the keys to match.
     */
    void updateState(boolean enabled, Point anchor);

}
