/*
 * Decides whether the virtual navigation button runs and reports which navigation mode is in
 * force. Visibility and anchor persist in NavigationSettings; while the button is visible,
 * applyVisibility is the policy listener and starts or stops the Controller as the policy turns
 * active or inactive. navigationMode prefers VirtualButton when visible and otherwise reads the
 * system setting through ContentSettingMode.
 */
package app.navigation;

import android.content.Context;
import android.graphics.Point;

import presenter.PresenterWrapper;

import app.install.ContentSettingMode;

public class NavigationController implements VirtualButtonSettings {
    private final Context context;
    private final NavigationSettings settings;
    private final VisibilityPolicy policy;
    private final Controller controller;

    public NavigationController(
            Context context,
            NavigationSettings settings,
            VisibilityPolicy policy,
            Controller controller,
            PresenterWrapper presenter
    ) {
        this.context = context;
        this.settings = settings;
        this.policy = policy;
        this.controller = controller;
        // Only a saved-visible button with an enabled presenter is considered; if the policy is
        // inactive at construction, the saved visibility is cleared instead of listening.
        if (settings.isVisible() && presenter.isEnabled()) {
            if (policy.isActive()) {
                // As in updateState, the policy tells the listener its state at once, which starts
                // the keys, and later stops them when it turns inactive.
                policy.setListener(this::applyVisibility);
            } else {
                settings.setVisible(false);
            }
        }
    }

    private void applyVisibility(boolean isActive) {
        // Settings are read at call time, so after updateState(false) any later notification also
        // leads to stop.
        if (isActive && settings.isVisible()) {
            controller.start();
        } else {
            controller.stop();
        }
    }

    @Override
    public boolean enabled() {
        return settings.isVisible();
    }

    @Override
    public Point buttonAnchor() {
        return settings.getAnchor();
    }

    @Override
    public NavigationMode navigationMode() {
        if (settings.isVisible()) {
            return NavigationMode.VirtualButton;
        }
        var mode = ContentSettingMode.fromContentResolver(context.getContentResolver());
        // A missing or unrecognised system setting is treated as classic buttons; only Gestures
        // maps to AndroidGestures.
        if (mode == null) {
            return NavigationMode.AndroidNavigationButtons;
        }
        switch (mode) {
            case Gestures:
                return NavigationMode.AndroidGestures;
            default:
                return NavigationMode.AndroidNavigationButtons;
        }
    }

    @Override
    public void updateState(boolean enabled, Point anchor) {
        settings.setVisible(enabled);
        settings.setAnchor(anchor);
        // Enabling registers the listener again; disabling stops the controller at once but does
        // not replace the listener.
        if (enabled) {
            policy.setListener(this::applyVisibility);
        } else {
            controller.stop();
        }
    }
}
