/*
 * Draws a possibly multi-line text block on a rounded background using a StaticLayout, placed so
 * that an anchor point within its padded box sits at a given offset. setText marks the layout for
 * rebuilding, while the offset setters mark only the placement; isActive performs the pending
 * work, and draw calls it first. The static package-level getters expose private state to other
 * classes in the package.
 */
package ui.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import app.selection.Activatable;
import app.selection.Selectable;

import app.layout3.Geo;

import geometry.Vector2F;

public class TextLabel implements Selectable, Activatable {

	private static PointF scratchPoint = new PointF();
	private static RectF scratchRect = new RectF();

	public static class TextStyle {
		public TextPaint textPaint;
		public Paint backgroundPaint;
		public float paddingX;
		public float paddingY;
		public float cornerRadius;
		/**
		 * Wrap width in pixels. Zero or below means the layout is sized to the measured width of
		 * the whole text instead.
		 */
		public int maxWidth = 0;
	}

	class TextGeometry {
		final RectF bounds = new RectF();
		final PointF textPos = new PointF();
		StaticLayout layout;

		void rebuildLayout() {
			if (text != null) {
				// For example, text measuring 57.3 pixels with maxWidth 0 gets a layout 58 pixels
				// wide.
				int textMaxWidth = style.maxWidth > 0 ? style.maxWidth
						: (int) Math.ceil(style.textPaint.measureText(text,
								0, text.length()));
				// A spacing multiplier of 1 and an extra spacing of 0 keep the default line
				// height, and includePad false leaves out the font's extra top and bottom padding.
				layout = new StaticLayout(text, style.textPaint, textMaxWidth,
						Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
			} else {
				layout = null;
			}
			// textPos is relative to the bounds' top-left, so the padding alone places the text
			// inside the background.
			textPos.set(0f, 0f);

			// Adjust for padding:
			textPos.offset(style.paddingX, style.paddingY);

			fitBounds();
		}

		void fitBounds() {
			// With no layout the bounds keep whatever value they last had.
			if (layout != null) {
				bounds.set(0f, 0f, layout.getWidth(), layout.getHeight());
				bounds.inset(-style.paddingX, -style.paddingY);

				PointF anchorOffset = Geo.toAbsolute(bounds,
						anchor, scratchPoint);
				bounds.offset(offset.x - anchorOffset.x,
						offset.y - anchorOffset.y);
			}
		}
	}

	private TextGeometry geometry = new TextGeometry();

	private CharSequence text;
	private PointF offset = new PointF();
	private PointF anchor = Geo.PointPool.obtain();
	private boolean textDirty = true;
	private boolean positionDirty = true;
	private TextStyle style;

	protected final Context context;

	public TextLabel(Context context, TextStyle style) {
		this.context = context;
		this.style = style;
	}

	static PointF getOffset(TextLabel where) {
		return where.offset;
	}

	static CharSequence getText(TextLabel where) {
		return where.text;
	}

	static PointF getAnchor(TextLabel where) {
		return where.anchor;
	}

	static PointF getScratchPoint() {
		return scratchPoint;
	}

	static TextStyle getStyle(TextLabel where) {
		return where.style;
	}

	/**
	 * rebuildLayout ends with fitBounds, so clearing both flags in the finally block is enough;
	 * returns true only when something was recomputed.
	 */
	@Override
	public boolean isActive() {
		try {
			if (textDirty) {
				geometry.rebuildLayout();
				return true;
			} else if (positionDirty) {
				geometry.fitBounds();
				return true;
			} else {
				return false;
			}
		} finally {
			textDirty = false;
			positionDirty = false;
		}
	}

	@Override
	public RectF getBounds() {
		return geometry.bounds;
	}

	/**
	 * Moves the bounds so their top-left is at (x, y) without touching the dirty flags, and
	 * returns true. The move lasts until the next setText or setOffset is followed by isActive.
	 */
	@Override
	public boolean containsPoint(float x, float y) {
		geometry.bounds.offset(x - geometry.bounds.left, y
				- geometry.bounds.top);
		return true;
	}

	/**
	 * Nothing is drawn while the text is null. The layout is drawn after translating the canvas to
	 * the bounds' corner and then by the padding offset.
	 */
	public void draw(Canvas canvas) {
		isActive();
		if (geometry.layout != null) {
			canvas.drawRoundRect(geometry.bounds, style.cornerRadius,
					style.cornerRadius, style.backgroundPaint);
			canvas.save();
			canvas.translate(geometry.bounds.left, geometry.bounds.top);
			canvas.translate(geometry.textPos.x, geometry.textPos.y);
			geometry.layout.draw(canvas);
			canvas.restore();
		}
	}

	public void setOffset(float x, float y) {
		positionDirty = true;
		offset.set(x, y);
	}

	public void setOffset(PointF offset) {
		setOffset(offset.x, offset.y);
	}

	/**
	 * setOffset copies the shared scratch point's coordinates at once, before another call can
	 * reuse it.
	 */
	public void setOffsetFrom(RectF rect, Vector2F alignment) {
		PointF point = Geo.toAbsolute(rect, alignment,
				scratchPoint);
		setOffset(point);
	}

	public void setText(CharSequence text) {
		textDirty = true;
		this.text = text;
	}

	@Override
	public String toString() {
		// Null or empty text prints as <empty>.
		return TextUtils.isEmpty(text) ? "<empty>" : text.toString();
	}

}
