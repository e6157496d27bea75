package app.navigation;

import android.graphics.Point;

/**
 * Persistent store for whether the virtual keys are shown and for their size.
 */
public interface NavigationSettings {

    boolean isVisible();

    Point getSize();

    void setVisible(boolean value);

    void setSize(Point value);

}
