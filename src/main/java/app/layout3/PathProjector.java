package app.layout3;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.util.StringUtils;

import geometry.RectMath;

/**
 * Text measuring and layout helpers that return shared static objects. A result is valid only
 * until the next call to the same helper and must be copied to be kept.
 */
public final class PathProjector {

  private static final RectF textBounds = new RectF();
  private static final Rect tmpRect = new Rect();
  private static final PointF tmpPoint = new PointF();
  private static final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

  public static RectF measure(CharSequence text, Paint paint) {
    if (!StringUtils.isNotEmpty(text)) {
      textBounds.setEmpty();
    } else {
      textBounds.set(0, 0, paint.measureText(text, 0, text.length()), lineHeight(paint));
    }
    return textBounds;
  }

  public static float lineHeight(Paint paint) {
    paint.getFontMetrics(fontMetrics);
    // Ascent is negative above the baseline, so ascent -20 and descent 5 give a height of 25.
    return fontMetrics.descent - fontMetrics.ascent;
  }

  public static PointF baselinePoint(float x, float y, Paint paint) {
    paint.getFontMetrics(fontMetrics);
    // Turns a top edge into the baseline: y 100 with ascent -20 gives 120.
    tmpPoint.set(0, -fontMetrics.ascent);
    tmpPoint.offset(x, y);
    return tmpPoint;
  }

  public static void invalidateInset(View view, RectF rect, int inset) {
    RectMath.toRect(rect, tmpRect);
    tmpRect.inset(-inset, -inset);
    view.invalidate(tmpRect);
  }
}
