/*
 * Dimension property view for a SizeF that passes width and height to the formatter's size format
 * with the secondary text color; a null size returns null, so the value text is made invisible.
 */
package com.jw.devassist.ui.properties;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SizeF;

import app.ui.units.DensityHelper;

public class SizePropertyView extends DimensionPropertyView<SizeF> {

    public SizePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence formatValue(SizeF value, DensityHelper.DimensionUnit units) {
        return value != null
            ? formatter.formatSpannedSize(
                value.getWidth(),
                value.getHeight(),
                units,
                getSecondaryTextColor(),
                spannableBuilder
            )
            : null;
    }

    @Override
    protected SizeF getInEditPropertyValue() {
        return new SizeF(100, 200);
    }
}
