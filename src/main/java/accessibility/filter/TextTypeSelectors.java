/*
 * Wraps each text kind as a list filter item that accepts a node only when that kind of text is
 * present.
 */
package accessibility.filter;

import android.text.TextUtils;

import app.accessibility.tree.AccessibilityNode;
import observable.ObservableList;

public enum TextTypeSelectors implements ObservableList.Item<AccessibilityNode> {

    Text(TextPropertyType.Text),
    Hint(TextPropertyType.Hint),
    ContentDescription(TextPropertyType.ContentDescription);

    private final TextPropertyType source;

    TextTypeSelectors(TextPropertyType source) {
        this.source = source;
    }

    public static TextTypeSelectors fromSource(TextPropertyType source) {
        switch (source) {
            case Text: return Text;
            case Hint: return Hint;
            case ContentDescription: return ContentDescription;
        }
        throw new Error("Not supported case: " + source);
    }

    /**
     * A null node fails the test because textOf returns null for it, and so does a null or
     * zero-length text.
     */
    @Override public boolean isSatisfiedBy(AccessibilityNode testItem) {
        return ! TextUtils.isEmpty(source.textOf(testItem));
    }
}
