/*
 * Adds no behaviour to LinearLayout, and offers only the constructor that layout inflation from
 * XML uses.
 */
package com.jw.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The linear layout of a progress list's rows.
 */
public class AdapterLinearLayout extends LinearLayout {

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
