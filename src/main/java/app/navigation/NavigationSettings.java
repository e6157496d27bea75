package app.navigation;

import android.graphics.Point;

/**
 * Persistent store for whether the virtual keys are shown and for their anchor on the screen.
 */
public interface NavigationSettings {

    boolean isVisible();

    Point getAnchor();

    void setVisible(boolean value);

    void setAnchor(Point value);

}
