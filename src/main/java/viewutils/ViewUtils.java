/*
 * Gives static view-tree lookups and has no instances.
 */
package viewutils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lookups in a view tree.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The first view of the given type below the group, depth first; null if there is none.
     */
    public static <T extends View> T findChildOfType(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A match is returned before its own children are searched, and the group passed in is
            // never tested itself.
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                // A subtree with no match returns null, and the search goes on with the next
                // sibling.
                T found = findChildOfType((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
