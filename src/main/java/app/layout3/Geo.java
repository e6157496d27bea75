package app.layout3;

import android.graphics.PointF;
import android.graphics.RectF;

import geometry.Vector2F;

/**
 * Maps anchor points given as fractions of a rectangle (0 at left or top, 1 at right or bottom) to
 * rounded pixel positions inside that rectangle. Named constants cover the nine common anchors.
 */
public class Geo {

  public final static Vector2F CENTER = new Vector2F(0.5f, 0.5f);
  public final static Vector2F CENTER_LEFT = new Vector2F(0, 0.5f);
  public final static Vector2F CENTER_RIGHT = new Vector2F(1, 0.5f);
  public static final Vector2F TOP_CENTER = new Vector2F(0.5f, 0f);
  public final static Vector2F TOP_LEFT = new Vector2F(0, 0);
  public final static Vector2F TOP_RIGHT = new Vector2F(1, 0);
  public final static Vector2F BOTTOM_CENTER = new Vector2F(0.5f, 1);
  public final static Vector2F BOTTOM_LEFT = new Vector2F(0, 1);
  public static final Vector2F BOTTOM_RIGHT = new Vector2F(1, 1);


  private static final PointF scratch = new PointF();

  public static PointF toAbsolute(RectF rect, PointF point, PointF result) {
    if (result == null) {
      result = new PointF();
    }
    // Left 10, width 100 and x 0.5 give round(60) = 60, so results are whole numbers held as
    // floats.
    result.x = Math.round(rect.left + rect.width() * point.x);
    result.y = Math.round(rect.top + rect.height() * point.y);
    return result;
  }

  public static PointF toAbsolute(RectF rect, Vector2F point, PointF result) {
    // Passes the shared static scratch point to toPoint, reusing it on every call.
    return Geo.toAbsolute(rect, point.toPoint(scratch), result);
  }

  /**
   * Hands out the points that labels keep as their own anchors.
   */
  public static final class PointPool {
    public static PointF obtain() {
      // Each call returns a new point, so no two callers share an anchor.
      return new PointF();
    }
  }

}
