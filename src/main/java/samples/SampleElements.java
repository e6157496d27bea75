/*
 * Holds a constant sample node for previews; because it is null, any code that reads it must
 * handle null.
 */
package samples;

import app.accessibility.tree.AccessibilityNode;

/**
 * The node that views show in the layout editor's preview. Outside the editor there is no
 * inspected screen to sample, so it is null and the previews show an empty row.
 */
public final class SampleElements {
    public static final AccessibilityNode sampleElement = null;

    private SampleElements() {
    }
}
