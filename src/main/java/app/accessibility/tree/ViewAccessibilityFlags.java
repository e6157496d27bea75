/*
 * Immutable snapshot of a node's eight accessibility state flags, built through a mutable builder
 * with chained setters. fromNode copies each flag from an AccessibilityNode at call time, so later
 * changes to the node are not reflected. Equality, hash and string form cover all eight fields.
 */
package app.accessibility.tree;

import androidx.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Two snapshots are equal exactly when all eight flags match, so comparing them detects a state
 * change.
 */
@EqualsAndHashCode
@ToString
public final class ViewAccessibilityFlags {
    private final boolean checkable;
    private final boolean checked;
    private final boolean clickable;
    private final boolean enabled;
    private final boolean focusable;
    private final boolean focused;
    private final boolean longClickable;
    private final boolean selected;

    /**
     * Package-private: code outside this package gets instances only through builder() or
     * fromNode.
     */
    ViewAccessibilityFlags(boolean checkable, boolean checked, boolean clickable,
              boolean enabled, boolean focusable, boolean focused,
              boolean longClickable, boolean selected) {
        this.checkable = checkable;
        this.checked = checked;
        this.clickable = clickable;
        this.enabled = enabled;
        this.focusable = focusable;
        this.focused = focused;
        this.longClickable = longClickable;
        this.selected = selected;
    }

    public static ViewAccessibilityFlagsBuilder builder() {
        return new ViewAccessibilityFlagsBuilder();
    }

    /**
     * A null node gives null rather than an all-false snapshot, so callers must check the result.
     */
    @Nullable
    public static ViewAccessibilityFlags fromNode(@Nullable AccessibilityNode node) {
        if (node != null) {
            // Each setter copies one node getter into the field of the same name; a setter left
            // out would leave that flag false.
            return builder()
                    .setCheckable(node.isCheckable())
                    .setChecked(node.isChecked())
                    .setClickable(node.isClickable())
                    .setEnabled(node.isEnabled())
                    .setFocusable(node.isFocusable())
                    .setFocused(node.isFocused())
                    .setLongClickable(node.isLongClickable())
                    .setSelected(node.isSelected())
                    .build();
        }
        return null;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isLongClickable() {
        return longClickable;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Mutable and reusable: each build() call returns a new snapshot of the values set so far, and
     * any flag never set stays false.
     */
    public static class ViewAccessibilityFlagsBuilder {
        private boolean checkable;
        private boolean checked;
        private boolean clickable;
        private boolean enabled;
        private boolean focusable;
        private boolean focused;
        private boolean longClickable;
        private boolean selected;

        /**
         * Package-private; callers get a builder from ViewAccessibilityFlags.builder().
         */
        ViewAccessibilityFlagsBuilder() {
        }

        /**
         * The constructor takes the flags by position, so this argument order must match its
         * parameter order, or flags would swap without any error.
         */
        public ViewAccessibilityFlags build() {
            return new ViewAccessibilityFlags(checkable, checked, clickable, enabled, focusable, focused, longClickable, selected);
        }

        /**
         * Each setter returns this so calls can be chained; setting a flag twice keeps the last
         * value.
         */
        public ViewAccessibilityFlagsBuilder setCheckable(boolean checkable) {
            this.checkable = checkable;
            return this;
        }

        public ViewAccessibilityFlagsBuilder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public ViewAccessibilityFlagsBuilder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public ViewAccessibilityFlagsBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ViewAccessibilityFlagsBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public ViewAccessibilityFlagsBuilder setFocused(boolean focused) {
            this.focused = focused;
            return this;
        }

        public ViewAccessibilityFlagsBuilder setLongClickable(boolean longClickable) {
            this.longClickable = longClickable;
            return this;
        }

        public ViewAccessibilityFlagsBuilder setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        /**
         * Reports the builder's current, not-yet-built values in field declaration order.
         */
        @Override
        public String toString() {
            return "ViewAccessibilityFlags.ViewAccessibilityFlagsBuilder(checkable=" + this.checkable +
                    ", checked=" + this.checked +
                    ", clickable=" + this.clickable +
                    ", enabled=" + this.enabled +
                    ", focusable=" + this.focusable +
                    ", focused=" + this.focused +
                    ", longClickable=" + this.longClickable +
                    ", selected=" + this.selected + ")";
        }
    }
}
