/*
 * Maps each kind of node text to the node getter that reads it. A null node yields null, and no
 * getter is called.
 */
package accessibility.filter;

import app.accessibility.tree.AccessibilityNode;

public enum TextPropertyType {

    Text,
    Hint,
    ContentDescription;

    public CharSequence textOf(AccessibilityNode node) {
        if(node == null)
            return null;

        switch (this) {
            case Text: return node.getText();
            case Hint: return node.getHintText();
            case ContentDescription: return node.getContentDescription();
        }
        throw new Error("Not implemented case");
    }

}
