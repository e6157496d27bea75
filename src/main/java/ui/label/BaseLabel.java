/*
 * Draws a label made of up to three strings laid side by side on a rounded background, placed so
 * that an anchor point within its padded box sits at a given offset. Setters only store text,
 * offset or anchor and raise a dirty flag; isActive then recomputes geometry through the inner
 * Geometry, fully after text changes and only the placement after offset or anchor changes.
 * Because draw calls isActive first, it works from up-to-date bounds. The static package-level
 * getters expose private state to other classes in the package.
 */
package ui.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import app.selection.Activatable;
import app.selection.Selectable;

import app.layout3.Geo;
import app.layout3.PathProjector;

import geometry.Vector2F;

public class BaseLabel implements Selectable, Activatable {

	/**
	 * Shared by every instance as the output buffer for Geo.toAbsolute; both uses here read the
	 * result immediately, before another call can overwrite it.
	 */
	private static PointF scratchPoint = new PointF();
	private static RectF scratchRect = new RectF();

	/**
	 * Shared drawing settings; middlePaint is used only for the middle string, and textPaint for
	 * the top and bottom ones.
	 */
	public static class Style {
		public Paint textPaint;
		public Paint middlePaint;
		public Paint backgroundPaint;
		public float paddingX;
		public float paddingY;
		public float cornerRadius;
	}

	class Geometry {
		final RectF bounds = new RectF();
		final RectF topBounds = new RectF();
		final RectF middleBounds = new RectF();
		final RectF bottomBounds = new RectF();
		final PointF topPos = new PointF(), bottomPos = new PointF();
		final PointF middlePos = new PointF();

		void layout() {
			topBounds.set(PathProjector.measure(topText,
					style.textPaint));
			middleBounds.set(PathProjector.measure(middleText,
					style.middlePaint));
			bottomBounds.set(PathProjector.measure(bottomText,
					style.textPaint));
			// Chains the measured boxes left to right: the middle box starts at the top box's
			// right edge, and the bottom box starts at the middle box's right edge.
			middleBounds.offset(topBounds.right, 0f);
			bottomBounds.offset(middleBounds.right, 0f);

			topPos.set(PathProjector
					.baselinePoint(topBounds.left,
							topBounds.top, style.textPaint));
			middlePos.set(PathProjector.baselinePoint(
					middleBounds.left, middleBounds.top,
					style.middlePaint));
			bottomPos.set(PathProjector.baselinePoint(
					bottomBounds.left, bottomBounds.top,
					style.textPaint));

			middlePos
					.offset(style.paddingX, style.paddingY);
			bottomPos
					.offset(style.paddingX, style.paddingY);

			fitBounds();
		}

		/**
		 * Grows the union by the padding on each side, so a 100 by 20 union with padding 4 and 2
		 * becomes 108 by 24. It then shifts the box so that the point Geo.toAbsolute derives from
		 * the anchor lands on offset.
		 */
		void fitBounds() {
			bounds.setEmpty();
			bounds.union(middleBounds);
			bounds.union(bottomBounds);
			bounds.inset(-style.paddingX, -style.paddingY);

			PointF anchorOffset = Geo.toAbsolute(bounds,
					anchor, scratchPoint);
			bounds.offset(offset.x - anchorOffset.x,
					offset.y - anchorOffset.y);

		}
	}

	private Geometry geometry = new Geometry();

	private String topText, middleText, bottomText;
	private PointF offset = new PointF();
	private PointF anchor = Geo.PointPool.obtain();
	/**
	 * layoutDirty forces the text to be remeasured, while positionDirty only re-places the
	 * existing boxes; both start true so the first isActive computes everything.
	 */
	private boolean layoutDirty = true;
	private boolean positionDirty = true;
	private Style style;

	protected final Context context;

	public BaseLabel(Context context, Style style) {
		this.context = context;
		this.style = style;
	}

	static PointF getOffset(BaseLabel where) {
		return where.offset;
	}

	static String getBottomText(BaseLabel where) {
		return where.bottomText;
	}

	static String getTopText(BaseLabel where) {
		return where.topText;
	}

	static String getMiddleText(BaseLabel where) {
		return where.middleText;
	}

	static PointF getAnchor(BaseLabel where) {
		return where.anchor;
	}

	static PointF getScratchPoint() {
		return scratchPoint;
	}

	static Style getStyle(BaseLabel where) {
		return where.style;
	}

	/**
	 * Returns true when geometry was recomputed. layout already ends with fitBounds, so the
	 * finally block can clear both flags whichever branch ran, and a clean label returns false
	 * without doing any work.
	 */
	@Override
	public boolean isActive() {
		try {
			if (layoutDirty) {
				geometry.layout();
				return true;
			} else if (positionDirty) {
				geometry.fitBounds();
				return true;
			} else {
				return false;
			}
		} finally {
			layoutDirty = false;
			positionDirty = false;
		}
	}

	@Override
	public RectF getBounds() {
		return geometry.bounds;
	}

	/**
	 * Moves the bounds so their top-left corner lands on (x, y), keeping their size, and returns
	 * true. LabelList calls it to apply a clamped position; because no dirty flag is set, the move
	 * lasts until the next setter call triggers a recompute.
	 */
	@Override
	public boolean containsPoint(float x, float y) {
		geometry.bounds.offset(x - geometry.bounds.left, y
				- geometry.bounds.top);
		return true;
	}

	/**
	 * Brings the geometry up to date first and skips drawing when all three strings are null. The
	 * strings are drawn relative to the bounds' top-left through a canvas translation that is
	 * restored afterwards.
	 */
	public void draw(Canvas canvas) {
		isActive();
		if (topText == null && middleText == null && bottomText == null)
			return;
		canvas.drawRoundRect(geometry.bounds, style.cornerRadius,
				style.cornerRadius, style.backgroundPaint);
		canvas.save();
		canvas.translate(geometry.bounds.left, geometry.bounds.top);
		if (topText != null)
			canvas.drawText(topText, geometry.topPos.x, geometry.topPos.y,
					style.textPaint);
		if (middleText != null)
			canvas.drawText(middleText, geometry.middlePos.x,
					geometry.middlePos.y, style.middlePaint);
		if (bottomText != null)
			canvas.drawText(bottomText, geometry.bottomPos.x,
					geometry.bottomPos.y, style.textPaint);
		canvas.restore();
	}

	public void setOffset(float x, float y) {
		positionDirty = true;
		offset.set(x, y);
	}

	public void setOffset(PointF offset) {
		setOffset(offset.x, offset.y);
	}

	/**
	 * Places the label at the point Geo.toAbsolute derives from rect and alignment; setOffset
	 * copies the shared scratch point's coordinates at once.
	 */
	public void setOffsetFrom(RectF rect, Vector2F alignment) {
		PointF point = Geo.toAbsolute(rect, alignment,
				scratchPoint);
		setOffset(point);
	}

	public void setBottomText(String text) {
		layoutDirty = true;
		bottomText = text;
	}

	public void setTopText(String text) {
		layoutDirty = true;
		topText = text;
	}

	public void setMiddleText(String text) {
		layoutDirty = true;
		middleText = text;
	}

	/**
	 * Copies the coordinates into the label's own anchor point, so later changes to the caller's
	 * point have no effect.
	 */
	public void setAnchor(PointF anchor) {
		positionDirty = true;
		this.anchor.set(anchor);
	}

	public void setAnchorFrom(Vector2F anchor) {
		setAnchor(anchor.toPoint());
	}

	/**
	 * Concatenates the non-null strings without separators, or returns <empty> when they join to
	 * an empty string.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (topText != null)
			builder.append(topText);
		if (middleText != null)
			builder.append(middleText);
		if (bottomText != null)
			builder.append(bottomText);
		return TextUtils.isEmpty(builder.toString()) ? "<empty>" : builder
				.toString();
	}

}
