/*
 * Single-method callback, so a lambda can serve as one.
 */
package app.navigation;

/**
 * Told whether the visibility policy is active now.
 */
public interface VisibilityListener {

    void onChanged(boolean isActive);
}
