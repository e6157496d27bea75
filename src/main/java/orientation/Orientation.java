/*
 * Maps a styleable alignment value to an Android horizontal gravity and text alignment, and
 * applies them to views. fromValue relies on the declaration order matching the styleable values,
 * so reordering the constants changes what each value means. The apply methods replace only the
 * horizontal gravity bits and keep whatever vertical gravity the view already had.
 */
package orientation;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontal alignment of a property row and its texts; the values follow the styleable enum
 * (start 0, end 1, center 2).
 */
public enum Orientation {
    Start(Gravity.START, View.TEXT_ALIGNMENT_VIEW_START),
    End(Gravity.END, View.TEXT_ALIGNMENT_VIEW_END),
    Center(Gravity.CENTER_HORIZONTAL, View.TEXT_ALIGNMENT_CENTER);

    private final int gravity;
    private final int textAlignment;

    Orientation(int gravity, int textAlignment) {
        this.gravity = gravity;
        this.textAlignment = textAlignment;
    }

    public static Orientation fromValue(int value) {
        Orientation[] values = values();
        // A value outside 0 to 2 throws instead of falling back to a default.
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown orientation: " + value);
        }
        return values[value];
    }

    public int getGravity() {
        return gravity;
    }

    /** Aligns a text view's text, keeping its vertical gravity. */
    public void applyToText(TextView textView) {
        // Example: a text view with CENTER_VERTICAL | START, given End, becomes CENTER_VERTICAL |
        // END.
        textView.setGravity(gravity | (textView.getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
        textView.setTextAlignment(textAlignment);
    }

    /** Aligns the children of a container row. */
    public void applyToView(LinearLayout container) {
        container.setGravity(gravity | (container.getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
    }

    public void applyToContainer(LinearLayout container) {
        applyToView(container);
    }

    /** Aligns a text view, or the children of a container row. */
    public void apply(View view) {
        // Views of any other type are left unchanged.
        if (view instanceof TextView) {
            applyToText((TextView) view);
        } else if (view instanceof LinearLayout) {
            applyToView((LinearLayout) view);
        }
    }
}
