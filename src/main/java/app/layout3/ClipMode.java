package app.layout3;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Moves a rectangle's edges in place by half a stroke width so a stroke drawn on it lies inside,
 * outside or centred on it, or within the canvas.
 */
public enum ClipMode {

  INSIDE_RECT,
  MIDDLE,
  MIDDLE_INSIDE_CANVAS,
  OUTSIDE_RECT;

  private RectF clipBounds = new RectF();

  public void applyClip(RectF targetRect, float strokeWidth, Canvas canvas) {
    switch (this) {
      case INSIDE_RECT:
        // A stroke of 4 insets each edge by 2, so a stroke centred on the new edge ends at the old
        // one.
        targetRect.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
        break;
      case OUTSIDE_RECT:
        targetRect.inset(-strokeWidth * 0.5f, -strokeWidth * 0.5f);
        break;
      case MIDDLE:
        break;
      case MIDDLE_INSIDE_CANVAS:
        if (canvas == null) {
          break;
        }
        // Reuses this constant's bounds object instead of allocating one per call.
        clipBounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
        clipBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
        targetRect.intersect(clipBounds);
        break;
      default:
        throw new Error("Not implemented case: " + this);
    }
  }
}
