/*
 * A LinkedList of CharSequence flags whose constructors start it empty, copy a given collection,
 * or take the flags as varargs.
 */
package model.types;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

public class AccessibilityFlags extends LinkedList<CharSequence> {

    public AccessibilityFlags() {
        super();
    }

    public AccessibilityFlags(Collection<CharSequence> c) {
        super(c);
    }

    public AccessibilityFlags(CharSequence... c) {
        super(Arrays.asList(c));
    }
}
