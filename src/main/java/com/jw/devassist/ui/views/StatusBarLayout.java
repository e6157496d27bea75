package com.jw.devassist.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

import viewutils.ViewUtils;

import com.jw.devassist.R;

import app.styleables.StyleableIds;

/**
 * Composite layout for showing a bar (typically at the top of the screen). The
 * bar contains a <i>back</i>-button, a status-text Text and an optional action-Text.
 * 
 */
public class StatusBarLayout extends LinearLayout {
	static final String TAG = StatusBarLayout.class.getSimpleName();

	// View of the group wrapping the status (back-button, status-view,...)
	ViewGroup statusGroup;
	// View showing the status-text. Either the 'back-button' OR this
	// 'status-text'
	TextView statusView;
	// Button as back-navigation, may be null if the status-group contains
	// no Button
	Button backButton;

	// View of the group wrapping the action-elements (action-text,...)
	ViewGroup actionGroup;
	// View showing the action-text to start action. May be null, if the
	// action-group contains no TextView
	TextView actionView;

	CharSequence statusText;
	CharSequence actionText;

	/**
	 * Constructs a status bar layout with the traditional text-view style as
	 * default style.
	 * 
	 * @param context
	 *            Context to use for creating the status bar layout
	 * @param attrs
	 *            Attribute-set to extract this layout's XML attribute-values
	 *            from
	 */
	public StatusBarLayout(Context context, AttributeSet attrs) {
		// The two-argument constructor resolves defaults from the theme's text-view style, so any
		// text-view style values the theme sets apply here too.
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public StatusBarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.getTheme()
				.obtainStyledAttributes(attrs, StyleableIds.statusBarLayout, defStyle, 0);

		// Only the raw strings are read here; the child views do not exist until inflation
		// finishes, so they are applied later in onFinishInflate.
		try {
			// if status is defined then set as initial status label text
			statusText = a.getString(R.styleable.StatusBarLayout_statusText);

			// if action is defined then show an action label
			actionText = a.getString(R.styleable.StatusBarLayout_actionText);
		} finally {
			// The typed array is recycled even if reading fails, since it is a pooled resource.
			a.recycle();
		}
	}

	public TextView getActionView() {
		return actionView;
	}

	public ViewGroup getActionViewGroup() {
		// Null only before inflation has finished, so calling this earlier throws instead of
		// returning null.
		return Objects.requireNonNull(actionGroup);
	}

	public Button getBackButton() {
		return backButton;
	}

	public TextView getStatusView() {
		return statusView;
	}

	public ViewGroup getStatusViewGroup() {
		return Objects.requireNonNull(statusGroup);
	}

	/* actions */

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Both groups are looked up by tag anywhere below this layout, not only among direct
		// children; a missing tag or a non-group view fails inflation.
		View statusGroupView;
		// child status-group is mandatory
		if ((statusGroupView = findViewWithTag("statusGroup")) instanceof ViewGroup) {
			statusGroup = (ViewGroup) statusGroupView;
		} else {
			throw new IllegalArgumentException("Layout requires a child ViewGroup with tag: statusGroup");
		}

		View actionGroupView;
		// child action-group is mandatory
		if ((actionGroupView = findViewWithTag("actionGroup")) instanceof ViewGroup) {
			actionGroup = (ViewGroup) actionGroupView;
		} else {
			throw new IllegalArgumentException("Layout requires a child ViewGroup with tag: actionGroup");
		}

		// (optional) back-button in status-group is an alternative for the
		// status-text
		this.backButton = ViewUtils.findChildOfType(this.statusGroup, Button.class);
		// The status text view is looked up only when there is no back button, so with a button
		// present statusView stays null and setStatusText throws.
		if (this.backButton == null) {
			this.statusView = ViewUtils.findChildOfType(this.statusGroup, TextView.class);
		}

		// action-text in the action-group
		this.actionView = ViewUtils.findChildOfType(this.actionGroup, TextView.class);

		// Applied only after the child views are resolved; a status text with no status view, or
		// an action text with no action view, throws here.
		if (this.statusText != null) {
			setStatusText(this.statusText);
		}

		if (this.actionText != null) {
			setActionText(this.actionText);
		}
	}

	/**
	 * Sets a click-listener for the action TextView, and sets its
	 * clickable-attribute to true.
	 * 
	 * @param clickListener
	 *            Listener to 'register' to the action-TextView
	 */
	public void setActionClickListener(OnClickListener clickListener) {
		// Throws if the action group holds no TextView.
		this.actionView.setOnClickListener(clickListener);
	}

	public void setActionText(int id) {
		this.actionView.setText(id);
	}

	public void setActionText(CharSequence text) {
		this.actionView.setText(text);
	}

	/**
	 * Sets a click-listener for the back-button, and sets its clickable-
	 * attribute to true.
	 * 
	 * @param clickListener
	 *            Listener for clicking the back-button
	 */
	public void setBackClickListener(OnClickListener clickListener) {
		// Throws if the status group holds no Button.
		this.backButton.setOnClickListener(clickListener);
	}

	public void setStatusText(int id) {
		this.statusView.setText(id);
	}

	public void setStatusText(CharSequence text) {
		this.statusView.setText(text);
	}
}
