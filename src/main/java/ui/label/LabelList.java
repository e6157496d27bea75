/*
 * Keeps a list of labels inside a rectangular frame. isActive lets every label refresh its
 * geometry, and when any label changed or the list was marked dirty, it runs the Layouter. The
 * Layouter shifts each label horizontally and vertically back inside the frame wherever the label
 * fits.
 */
package ui.label;

import android.graphics.RectF;

import app.selection.Activatable;
import app.selection.Selectable;

import com.jw.base.utils.log.Logger;

import java.util.LinkedList;

public class LabelList<Element extends Selectable & Activatable> extends LinkedList<Element>
		implements Activatable {

	private static final String tag = LabelList.class
			.getSimpleName();

	static String getTag() {
		return tag;
	}

	final RectF frame = new RectF();
	final Layouter layouter = new Layouter();
	/**
	 * Set by markDirty, setFrame or a label that reports a change; cleared right before the
	 * Layouter runs.
	 */
	boolean dirty = false;

	class Layouter {
		void layout() {
			if (Logger.d())
				Logger.d(getTag(),
						"Layout.update: content frame: "
								+ frame);
			RectF tempRect = new RectF();
			for (Element label : LabelList.this) {
				tempRect.set(label.getBounds());

				// Shift the label back inside the frame where it fits:
				if (tempRect.width() <= frame.width()) {
					// A label wider than the frame is left where it is horizontally. Otherwise it
					// moves by its overshoot: for example, a label whose left edge is 5 inside a
					// frame whose left edge is 10 moves 5 to the right.
					if (tempRect.left < frame.left) {
						tempRect.offset(frame.left - tempRect.left, 0f);
						if (Logger.d())
							Logger.d(getTag(),
									"Layout.update: moved label: " + label
											+ " to: " + tempRect);
					} else if (tempRect.right > frame.right) {
						tempRect.offset(frame.right - tempRect.right, 0f);
						if (Logger.d())
							Logger.d(getTag(),
									"Layout.update: moved label: " + label
											+ " to: " + tempRect);
					}
				}

				if (tempRect.height() <= frame.height()) {
					if (tempRect.top < frame.top) {
						tempRect.offset(0f, frame.top - tempRect.top);
						if (Logger.d())
							Logger.d(getTag(),
									"Layout.update: moved label: " + label
											+ " to: " + tempRect);
					} else if (tempRect.bottom > frame.bottom) {
						tempRect.offset(0f, frame.bottom - tempRect.bottom);
						if (Logger.d())
							Logger.d(getTag(),
									"Layout.update: moved label: " + label
											+ " to: " + tempRect);
					}
				}
				// Applies the clamped position by moving the label's bounds so their top-left sits
				// at the new corner.
				label.containsPoint(tempRect.left, tempRect.top);
			}
		}
	}

	/**
	 * Calls isActive on every label rather than stopping at the first change, so each label clears
	 * its own dirty flags; returns true only when the Layouter ran.
	 */
	@Override
	public boolean isActive() {
		boolean ret = false;
		for (Element label : LabelList.this) {
			if (label.isActive()) {
				dirty = true;
				ret = false;
			}
		}
		if (dirty) {
			dirty = false;
			layouter.layout();
			ret = true;
		}
		return ret;
	}

	public void markDirty() {
		dirty = true;
	}

	public void setFrame(int left, int top, int right, int bottom) {
		frame.set(left, top, right, bottom);
		dirty = true;
	}
}
