package com.jw.devassist.ui.views.toolboxlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jw.devassist.R;

import app.styleables.StyleableIds;

/**
 * A container view acting like a toolbox, which is (normally) over-laid from any position
 * of the chosen parent container.<br>
 * The toolbox-container can contain child views, which are aligned either to <i>start</i>- or to
 * the <i>end</i> of horizontal/vertical direction.
 *
 */
public class ToolboxContainerLayout extends ViewGroup {

	public ToolboxContainerLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ToolboxContainerLayout(final Context context, final AttributeSet attrs,
								  final int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public ToolboxContainerLayout(final Context context, final AttributeSet attrs,
								  final int defStyleAttr, final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		// The container fits system windows, so window insets are applied as padding and children
		// stay clear of system bars.
		setFitsSystemWindows(true);
	}

	@Override
	protected boolean checkLayoutParams(final LayoutParams p) {
		return p instanceof ToolboxLayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new ToolboxLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0);
	}

	@Override
	public LayoutParams generateLayoutParams(final AttributeSet attrs) {
		return new ToolboxLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(final LayoutParams p) {
		return new ToolboxLayoutParams(p);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Insets are requested again on attach, since they may have been dispatched before this
		// view joined the window.
		requestApplyInsets();
	}

	/**
	 * Each child is placed independently against a corner, so children may overlap. Example: width
	 * 300, right padding 10, margin 20, child width 50 gives end alignment left 220, right 270.
	 */
	@Override
	protected void onLayout(final boolean changed, final int l, final int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final ToolboxLayoutParams lp = (ToolboxLayoutParams) child.getLayoutParams();
				int left, top, right, bottom;
				if (lp.horizontalAlignment == ToolboxLayoutParams.ALIGN_START) {
					left = getPaddingLeft() + lp.horizontalMargin;
					right = left + child.getMeasuredWidth();
				} else {
					right = getWidth() - getPaddingRight() - lp.horizontalMargin;
					left = right - child.getMeasuredWidth();
				}
				if (lp.verticalAlignment == ToolboxLayoutParams.ALIGN_START) {
					top = getPaddingTop() + lp.verticalMargin;
					bottom = top + child.getMeasuredHeight();
				} else {
					bottom = getHeight() - getPaddingBottom() - lp.verticalMargin;
					top = bottom - child.getMeasuredHeight();
				}
				child.layout(left, top, right, bottom);
			}
		}
	}

	/**
	 * The size is the largest child plus its margin, not a sum, because children overlap. Example:
	 * children 80+16 and 100+0 wide give 100, plus padding.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int count = getChildCount();

		// These keep track of the space we are using on the X and Y axis for
		// all of our children.
		int mUsedWidth = 0;
		int mUsedHeight = 0;

		// measure Children.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);

			int childWidth, childHeight;
			if (child.getVisibility() != GONE) {
				// A child with other layout params would fail this cast, so checkLayoutParams
				// converts them first.
				final ToolboxLayoutParams lp = (ToolboxLayoutParams) child.getLayoutParams();

				// Gets the child view's size with offset.
				childWidth = child.getMeasuredWidth() + lp.horizontalMargin;
				childHeight = child.getMeasuredHeight() + lp.verticalMargin;

				// Gets the max width/height.
				mUsedWidth = Math.max(mUsedWidth, childWidth);
				mUsedHeight = Math.max(mUsedHeight, childHeight);
			}
		}

		// Add all the padding.
		int measuredWidth = mUsedWidth + getPaddingLeft() + getPaddingRight();
		int measuredHeight = mUsedHeight + getPaddingTop() + getPaddingBottom();
		// Check against our minimum height and width
		measuredHeight = Math.max(measuredHeight, getSuggestedMinimumHeight());
		measuredWidth = Math.max(measuredWidth, getSuggestedMinimumWidth());
		setMeasuredDimension(resolveSizeAndState(measuredWidth, widthMeasureSpec, 0),
			resolveSizeAndState(measuredHeight, heightMeasureSpec, 0));
	}

	@Override
	public boolean shouldDelayChildPressedState() {
		return false;
	}

	public static class ToolboxLayoutParams extends ViewGroup.LayoutParams {
		/**
		 * Any alignment value other than this one means end alignment.
		 */
		public static final int ALIGN_START = 0;

		/**
		 * Horizontal alignment within toolbox parent.
		 * {@link #ALIGN_START} aligns to the start, any other value to the end.
		 */
		public int horizontalAlignment = ALIGN_START;
		/**
		 * Vertical alignment within toolbox parent.
		 * {@link #ALIGN_START} aligns to the start, any other value to the end.
		 */
		public int verticalAlignment = ALIGN_START;
		/* Offset applied to the left/right margin of the toolbox element */
		public int horizontalMargin;
		/* Offset applied to the bottom/top margin of the toolbox element */
		public int verticalMargin;

		public ToolboxLayoutParams(final int width, final int height, final int horizontalMargin, final int verticalMargin) {
			super(width, height);
			this.horizontalMargin = horizontalMargin;
			this.verticalMargin = verticalMargin;
		}

		public ToolboxLayoutParams(final Context context, final AttributeSet attrs) {
			super(context, attrs);
			// Attribute indexes 0 to 3 are horizontal and vertical alignment, then horizontal and
			// vertical margin.
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.toolboxLayoutParams);
			// alignment
			this.horizontalAlignment = a.getInt(R.styleable.ToolboxContainerLayout_Layout_layout_toolboxAlignHorizontal, ALIGN_START);
			this.verticalAlignment = a.getInt(R.styleable.ToolboxContainerLayout_Layout_layout_toolboxAlignVertical, ALIGN_START);
			// margins
			this.horizontalMargin = a.getDimensionPixelOffset(R.styleable.ToolboxContainerLayout_Layout_layout_toolboxMarginHorizontal, 0);
			this.verticalMargin = a.getDimensionPixelOffset(R.styleable.ToolboxContainerLayout_Layout_layout_toolboxMarginVertical, 0);
			a.recycle();
		}

		/**
		 * Copies only width and height; alignment falls back to start and margins to zero.
		 */
		public ToolboxLayoutParams(final LayoutParams source) {
			super(source);
		}
	}
}
