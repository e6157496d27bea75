/*
 * Provides one shared empty crop: a zero rectangle, no view, and empty labels for all three slots.
 */
package app.crop2;

import android.graphics.RectF;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.NodeLabel;
import app.layout2.LayoutFrameSource;

import geometry.Anchor;

import lombok.EqualsAndHashCode;

/**
 * Lombok builds equals and hashCode from the instance field bounds alone.
 */
@EqualsAndHashCode
public class EmptyCropInfo implements LayoutFrameSource {
    /**
     * The private constructor means this is the only instance.
     */
    public static final LayoutFrameSource EMPTY = new EmptyCropInfo();
    /**
     * A zero-sized rectangle at the origin, matching the zero width and height reported below.
     */
    private final Anchor bounds = new Anchor(new RectF());

    private EmptyCropInfo() {
    }

    @Override
    public Anchor getFrame() {
        return this.bounds;
    }

    @Override
    public float getHeight() {
        return 0.0f;
    }

    @Override
    public float getWidth() {
        return 0.0f;
    }

    @Override
    public AccessibilityNode getView() {
        return null;
    }

    @Override
    public NodeLabel getPrimaryFrame() {
        return NodeLabel.EMPTY;
    }

    @Override
    public NodeLabel getSecondaryFrame() {
        return NodeLabel.EMPTY;
    }

    @Override
    public NodeLabel getTertiaryFrame() {
        return NodeLabel.EMPTY;
    }
}
