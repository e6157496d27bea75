/*
 * Dimension property view for a single Float distance, formatted with the secondary text color; a
 * null value yields null, which makes the value text invisible.
 */
package com.jw.devassist.ui.properties;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.units.DensityHelper;

public class DistancePropertyView extends DimensionPropertyView<Float> {

    public DistancePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence formatValue(Float value, DensityHelper.DimensionUnit units) {
        return value != null
            ? formatter.formatSpanned(value, units, getSecondaryTextColor(), spannableBuilder)
            : null;
    }

    @Override
    protected Float getInEditPropertyValue() {
        // Sample distance shown only in edit-mode previews.
        return 8f;
    }
}
