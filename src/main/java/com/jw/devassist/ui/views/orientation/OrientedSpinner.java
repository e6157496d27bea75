package com.jw.devassist.ui.views.orientation;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.jw.devassist.R;

import adapters.SelectionAdapter;
import orientation.Orientation;

/**
 * <p>An OrientedSpinner displays a spinner to choose an item from a list.<br>
 * An OrientedSpinner shows only <b>one element</b> at a time.</p>
 * <p>
 * <b>XML attributes:</b> <br>
 * It supports all attributes of {@link Spinner}.
 * </p>
 * 
 */
public class OrientedSpinner extends AppCompatSpinner {
	private Orientation orientation = Orientation.Start;
	private boolean notifyOnReselect = false;

	public OrientedSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		// An adapter of the entries attribute was set by the base constructor, before the
		// observer below existed.
		if (getAdapter() != null) {
			getAdapter().registerDataSetObserver(this.adapterObserver);
		}
	}

	/**
	 * Runs on every adapter data change so the background and enabled state follow the item count
	 * and the current selection is re-announced to the adapter.
	 */
	private DataSetObserver adapterObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			onAdapterChanged(OrientedSpinner.this);
			handleSelectionChanged(OrientedSpinner.this, OrientedSpinner.this.getSelectedItemPosition());
		}
	};

	static void handleSelectionChanged(OrientedSpinner spinner, int position) {
		spinner.applySelectedPosition(position);
	}

	static void onAdapterChanged(OrientedSpinner spinner) {
		spinner.updateBackground();
	}

	/**
	 * Reports the currently selected view and id with the given position, for a re-selection the
	 * base spinner would not report.
	 */
	private void dispatchItemSelected(final int position) {
		AdapterView.OnItemSelectedListener onItemSelectedListener = getOnItemSelectedListener();
		if (onItemSelectedListener != null) {
			onItemSelectedListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
		}
	}

	public static boolean setOrientationOf(Spinner spinner, Orientation orientation) {
		if (spinner instanceof OrientedSpinner) {
			((OrientedSpinner) spinner).setOrientation(orientation);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Negative positions, such as no selection, are ignored, so the adapter is never told about an
	 * invalid index.
	 */
	private void applySelectedPosition(final int position) {
		if (position >= 0) {
			if (getAdapter() instanceof SelectionAdapter) {
				((SelectionAdapter) getAdapter()).notifySelected(position);
			}
			requestLayout();
		}
	}

	private void updateBackground() {
		final Adapter adapter = getAdapter();

		// With zero or one item there is nothing to choose, so the spinner is shown flat and
		// disabled; with two or more it is enabled and styled by orientation.
		if (adapter != null && adapter.getCount() > 1) {
			this.setEnabled(true);

			switch (getOrientation()) {
				case Start:
					setBackgroundResource(R.drawable.bg_oriented_spinner_start);
					break;
				case End:
					setBackgroundResource(R.drawable.bg_oriented_spinner_end);
					break;
				case Center:
					setBackgroundResource(R.drawable.bg_oriented_spinner_center);
					break;
				default:
					throw new IllegalArgumentException("Orientation not supported: " + getOrientation());
			}
		} else {
			setBackgroundResource(R.color.transparent);
			setEnabled(false);
		}
	}

	public final Orientation getOrientation() {
		return this.orientation;
	}

	/**
	 * The observer is moved from the old adapter to the new one, so only one adapter ever drives
	 * updates and replacing it does not leave a stale callback. While the base constructor runs
	 * the observer is not there yet; the constructor registers it then.
	 */
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		if (getAdapter() != null && this.adapterObserver != null) {
			getAdapter().unregisterDataSetObserver(this.adapterObserver);
		}

		super.setAdapter(adapter);

		if (adapter != null && this.adapterObserver != null) {
			adapter.registerDataSetObserver(this.adapterObserver);
		}
		// Passing null still runs this; no adapter means no selected position, so nothing is
		// applied.
		applySelectedPosition(getSelectedItemPosition());
	}

	/**
	 * Whether re-selecting the already selected item notifies the
	 * item-selected listener again.
	 */
	public void setNotifyReSelectionOfSelectedItem(boolean notify) {
		this.notifyOnReselect = notify;
	}

	/**
	 * Start and End both use start gravity and differ only in background drawable.
	 */
	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;

		switch (orientation) {
			case Start:
			case End:
				setGravity(Gravity.START);
				break;
			case Center:
				setGravity(Gravity.CENTER);
				break;
			default:
				throw new IllegalArgumentException();
		}
		updateBackground();
	}

	/* handle selection */

	@Override
	public void setSelection(int position) {
		// Compared before the base call changes the selection, since afterwards the positions
		// would always match.
		final boolean reselected = position == getSelectedItemPosition();

		// The adapter learns the new position before the base spinner updates, so the selected
		// view can be drawn with it.
		applySelectedPosition(position);

		super.setSelection(position);

		// if selected item has been re-selected and flag is set ->
		// notify selection again
		if (reselected && this.notifyOnReselect) {
			dispatchItemSelected(position);
		}
	}

	@Override
	public void setSelection(int position, boolean animate) {
		final boolean reselected = position == getSelectedItemPosition();

		applySelectedPosition(position);

		super.setSelection(position, animate);

		// if selected item has been re-selected and flag is set ->
		// notify selection again
		if (reselected && this.notifyOnReselect) {
			dispatchItemSelected(position);
		}
	}
}
