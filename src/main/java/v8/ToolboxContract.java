/*
 * Lets ToolboxController read the toolbox's size limits and the bounds it reports, and tell it
 * about mode, anchor, offset and drag changes. Every layout the controller computes reaches the
 * view only through requestBounds.
 */
package v8;

import android.graphics.RectF;

/**
 * What a ToolboxController needs from the toolbox view it moves; bounds are in screen
 * coordinates.
 */
public interface ToolboxContract {
    float getFloatingMaxHeight();

    float getFloatingMaxWidth();

    float getFloatingMinHeight();

    float getMinimizedWidth();

    float getMinimizedHeight();

    float getToolboxHeaderHeight();

    RectF getToolboxBounds();

    void onModeChanged(ToolboxMode from, ToolboxMode to);

    void onOffsetChanged(float newOffsetY);

    void onHeaderAnchorChanged(HeaderAnchor oldAnchor, HeaderAnchor newAnchor);

    void onDragStarted();

    void onDragEnded();

    void requestBounds(float left, float top, float right, float bottom);
}
