/*
 * Turns the accessibility node passed to setNode into an ordered, read-only list of runtime
 * attribute values for an inspector: resource id, package, class, width and height, state flags,
 * text color, size and style, alpha, both elevations, text, content description and hint. setNode
 * only marks the data dirty when a different node arrives. build then refills one shared backing
 * list and returns the same unmodifiable view, reusing it untouched until the next change. Null
 * entries are dropped at the end, so the list can be shorter than the fifteen values built. A
 * caller holding the view sees its contents change in place after the next rebuild.
 */
package app.inspector;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import text.format.DimensionFormatter;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import model.types.AccessibilityFlags;

import app.accessibility.tree.AccessibilityNode;

import attribute.Attribute;
import attribute.AttributeValue;
import model.types.ClassNameValue;
import model.types.DimensionValue;
import text.format.ClassNameFormatter;
import text.format.FontStyleFormatter;
import app.accessibility.tree.ViewAccessibilityFlags;

public class PrimaryDataSource {
    public PrimaryDataSource(Context context) {
        styleFormatter = new FontStyleFormatter(context);
        boundsBuilder = new DimensionFormatter(context);
    }

    private AccessibilityNode node;
    private final List<AttributeValue<?>> list = new LinkedList<>();
    /**
     * A view over list, not a copy, so each rebuild shows through to every caller that holds it.
     */
    private final List<AttributeValue<?>> unmodifiableList = Collections.unmodifiableList(list);
    private final FontStyleFormatter styleFormatter;
    private final DimensionFormatter boundsBuilder;
    /**
     * Starts false, so build before any setNode returns the empty list without reading a node.
     */
    private boolean dirty;

    /**
     * Wraps a packed color int as a single-color ColorStateList; a node without a text color stays
     * null.
     */
    private static ColorStateList toColorStateList(Integer value) {
        return value != null ? ColorStateList.valueOf(value) : null;
    }

    /**
     * Order is fixed: the visibility name first, then enabled or disabled, then whichever of
     * focusable, focused, clickable, longClickable, checkable, checked and selected hold. Example:
     * a visible, enabled, clickable node gives [visible, enabled, clickable]. When state is null
     * the whole result is null, even though the visibility is known.
     */
    private static AccessibilityFlags stateDescription(int visibility, ViewAccessibilityFlags state) {
        List<CharSequence> list = new LinkedList<>();
        // visibilityName returns null for an unknown value, and that null goes into the list as it
        // is.
        list.add(visibilityName(visibility));

        if (state != null) {
            list.add(state.isEnabled() ? "enabled" : "disabled");
            if (state.isFocusable()) list.add("focusable");
            if (state.isFocused()) list.add("focused");

            if (state.isClickable()) list.add("clickable");
            if (state.isLongClickable()) list.add("longClickable");

            if (state.isCheckable()) list.add("checkable");
            if (state.isChecked()) list.add("checked");
            if (state.isSelected()) list.add("selected");

            return new AccessibilityFlags(list);
        }

        return null;
    }

    /**
     * Maps the three View visibility constants to names; any other int gives null.
     */
    private static CharSequence visibilityName(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return "visible";
            case View.INVISIBLE:
                return "invisible";
            case View.GONE:
                return "gone";
            default:
                return null;
        }
    }

    public List<AttributeValue<?>> build() {
        if (!dirty) return unmodifiableList;
        // Cleared before the null check, so setting the node to null yields an empty list rather
        // than the old node's values.
        dirty = false;
        list.clear();
        var node = this.node;
        if (node == null) return unmodifiableList;

        var id = AttributeValue.fromResource(Attribute.RuntimeAttributes.id, node.getResourceId());
        list.add(id);

        var appPackage = AttributeValue.of(Attribute.RuntimeAttributes.applicationPackage,
                ClassNameFormatter.breakAtDots(node.getPackageName()));
        list.add(appPackage);

        var widget = AttributeValue.of(Attribute.RuntimeAttributes.accessibilityClass,
                ClassNameValue.of(node.getClassName()));
        list.add(widget);

        // Width and height come from the node's bounds rectangle and are tagged as Offset
        // dimensions, unlike textSize below.
        var width = AttributeValue.of(Attribute.RuntimeAttributes.width,
                DimensionValue.of(node.getBounds().bounds.width(), DimensionValue.DimensionType.Offset)
        );
        list.add(width);

        var height = AttributeValue.of(Attribute.RuntimeAttributes.height,
                DimensionValue.of(node.getBounds().bounds.height(), DimensionValue.DimensionType.Offset)
        );
        list.add(height);

        // Combines the node's visibility with flags read from the node itself into one attribute.
        var stateDescription = AttributeValue.of(Attribute.RuntimeAttributes.accessibilityFlags,
                stateDescription(node.getVisibility(), ViewAccessibilityFlags.fromNode(node))
        );
        list.add(stateDescription);

        var textColor = AttributeValue.of(
                Attribute.RuntimeAttributes.textColor,
                toColorStateList(node.getTextColor())
        );
        list.add(textColor);

        var textSize = AttributeValue.of(Attribute.RuntimeAttributes.textSize,
                DimensionValue.of(node.getTextSize(), DimensionValue.DimensionType.TextSize)
        );
        list.add(textSize);

        AttributeValue<?> textStyle = AttributeValue.of(Attribute.RuntimeAttributes.textStyle,
                styleFormatter.describeStyle(node.getTextStyle())
        );
        list.add(textStyle);

        var alpha = AttributeValue.of(Attribute.RuntimeAttributes.alpha, node.getAlpha());
        list.add(alpha);

        var elevation = AttributeValue.of(Attribute.RuntimeAttributes.elevation,
                DimensionValue.of(node.getElevation(), DimensionValue.DimensionType.Offset)
        );
        list.add(elevation);

        var absoluteElevation = AttributeValue.of(Attribute.RuntimeAttributes.absoluteElevation,
                DimensionValue.of(node.getAbsoluteElevation(), DimensionValue.DimensionType.Offset)
        );
        list.add(absoluteElevation);

        AttributeValue<?> text = AttributeValue.of(Attribute.RuntimeAttributes.text,
                node.getText()
        );
        list.add(text);

        AttributeValue<?> contentDescription = AttributeValue.of(Attribute.RuntimeAttributes.contentDescription,
                node.getContentDescription()
        );
        list.add(contentDescription);

        AttributeValue<?> hint = AttributeValue.of(Attribute.RuntimeAttributes.hint,
                node.getHintText()
        );
        list.add(hint);

        // Sweeps out null elements in one pass; ListIterator.remove on a LinkedList unlinks each
        // in place without shifting.
        ListIterator<AttributeValue<?>> iterator = list.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next() == null) iterator.remove();
        }

        return unmodifiableList;
    }

    public void setNode(AccessibilityNode value) {
        // Compared by identity: passing the same node again does not trigger a rebuild, even if
        // that node's contents changed.
        if (this.node != value) {
            this.node = value;
            this.dirty = true;
        }
    }
}
