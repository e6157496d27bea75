/*
 * Tracks the configuration an assist session was built for and sorts each change into two levels.
 * check diffs the new configuration against the stored copy, stores the new one, and reports
 * whether the assist data is obsolete (font scale, density, screen size, UI mode, layout,
 * orientation or locale) and whether the views are obsolete (density only). AssistSession finishes
 * on the second and hides on the first.
 */
package com.jw.devassist.ui.services.assist;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class ConfigChangeTracker {
    /**
     * A private copy that setTo overwrites, so later changes to a Configuration passed in do not
     * alter the baseline.
     */
    private final Configuration configuration = new Configuration();

    public ConfigChangeTracker(Context context) {
        this.configuration.setTo(context.getResources().getConfiguration());
    }

    public ConfigChangeResult check(Configuration newConfig) {
        final int changes = configuration.diff(newConfig);
        // The stored copy is replaced on every check, so each call compares against the previous
        // call, not against the first configuration.
        configuration.setTo(newConfig);

        // Example: a rotation sets the orientation bit, so dataObsolete is true and viewsObsolete
        // false. A density change sets both. A change outside this mask, such as keyboard
        // availability, sets neither.
        boolean dataObsolete = (changes & (
                ActivityInfo.CONFIG_FONT_SCALE
                        | ActivityInfo.CONFIG_DENSITY
                        | ActivityInfo.CONFIG_SCREEN_SIZE
                        | ActivityInfo.CONFIG_UI_MODE
                        | ActivityInfo.CONFIG_SCREEN_LAYOUT
                        | ActivityInfo.CONFIG_ORIENTATION
                        | ActivityInfo.CONFIG_LOCALE
                        | 0
        )) != 0;

        boolean viewsObsolete = (changes & (
                ActivityInfo.CONFIG_DENSITY
                        | 0
        )) != 0;

        return new ConfigChangeResult(dataObsolete, viewsObsolete);
    }

    public static class ConfigChangeResult {
        public final boolean dataObsolete;
        public final boolean viewsObsolete;

        public ConfigChangeResult(boolean dataObsolete, boolean viewsObsolete) {
            this.dataObsolete = dataObsolete;
            this.viewsObsolete = viewsObsolete;
        }
    }
}
