/*
 * Abstract property view that shows a name and a value formatted as a dimension, in a unit that
 * can be changed at runtime. The constructor inflates the layout, binds the child views, creates
 * the formatter and sets pixels as the unit before it reads XML attributes and shows the edit-mode
 * preview. That order matters because reading attributes and previewing call updateViews and
 * applyOrientation, which need the bound views and the formatter. Subclasses supply formatValue
 * and an edit-mode sample value.
 */
package com.jw.devassist.ui.properties;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.devassist.R;

import text.format.DimensionFormatter;
import app.ui.units.DensityHelper;
import orientation.Orientation;

public abstract class DimensionPropertyView<Value> extends PropertyView<Value> {

    @BindView(R.id.container_view)
    protected LinearLayout containerView;

    @BindView(R.id.name_text_view)
    protected TextView nameTextView;

    @BindView(R.id.value_text_view)
    protected TextView valueTextView;

    /**
     * One builder reused by the subclasses' formatter calls instead of allocating a new one on
     * each update.
     */
    protected final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
    protected final DimensionFormatter formatter;
    private DensityHelper.DimensionUnit propertyValueUnit; //in case the property value is a dimension this denominates the units of that value

    public DimensionPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_property_dimension, this);
        ButterKnife.bind(this);

        formatter = new DimensionFormatter(context);

        // Set before readAttributes, because setting the name from attributes already formats the
        // value with this unit.
        propertyValueUnit = DensityHelper.DimensionUnit.px;

        readAttributes(context, attrs);

        previewInEditMode();
    }

    // Delegates the value formatting (with a decorated CharSequence) to subclasses
    protected abstract CharSequence formatValue(Value value, DensityHelper.DimensionUnit units);

    public DensityHelper.DimensionUnit getPropertyValueUnit() {
        return this.propertyValueUnit;
    }

    protected int getSecondaryTextColor() {
        return nameTextView.getCurrentTextColor();
    }

    /**
     * @param propertyValueUnit the units indicator to be used when formatting the value.
     */
    public void setPropertyValueUnits(DensityHelper.DimensionUnit propertyValueUnit) {
        this.propertyValueUnit = propertyValueUnit;

        //force update to show value converted to new units.
        setProperty(getPropertyName(), getPropertyValue());
    }

    @Override
    protected void updateViews(CharSequence name, boolean nameChanged, Value value, boolean valueChanged) {
            // Ignores the passed value and change flags and always reformats from the current
            // state, so a name-only change also refreshes the value text.
            CharSequence formattedValue = formatValue(getPropertyValue(), getPropertyValueUnit());
            // The whole row is hidden only when both the name and the formatted value are null; a
            // name with a null value keeps the row and makes the value view invisible, which keeps
            // its space.
            if (name != null || formattedValue != null) {
                containerView.setVisibility(VISIBLE);

                if (name != null) {
                    nameTextView.setVisibility(VISIBLE);
                    nameTextView.setText(name);
                } else {
                    nameTextView.setVisibility(GONE);
                }
                setFormattedValue(formattedValue);
            } else {
                containerView.setVisibility(GONE);
            }
    }

    protected Value getInEditPropertyValue() {
        return null;
    }

    private void setFormattedValue(CharSequence value) {
        if(value != null) {
            valueTextView.setText(value);
            valueTextView.setVisibility(VISIBLE);
        } else {
            valueTextView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void showPreview(CharSequence name) {
        setProperty(name, getInEditPropertyValue());
    }

    @Override
    protected void applyOrientation(Orientation orientation) {
        orientation.applyToContainer(containerView);
        orientation.applyToText(nameTextView);
        orientation.applyToText(valueTextView);
    }
}
