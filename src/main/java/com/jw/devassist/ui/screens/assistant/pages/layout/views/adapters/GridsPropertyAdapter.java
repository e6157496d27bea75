/*
 * Shows a list of grid specs as a choice property labelled "on grid", with each entry's label
 * being the grid's size. Sizes are converted from the grid's own unit to pixels and then formatted
 * in a display unit that callers can change. Changing the unit calls notifyDataChanged, because
 * the labels depend on it even when the grid list stays the same.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters;

import android.content.Context;
import android.util.SizeF;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.adapters.DataPropertyAdapter;
import com.jw.devassist.ui.properties.PropertyView;

import text.format.DimensionFormatter;

import app.choice.ChoiceList;

import java.util.Collections;
import java.util.List;

import app.ui.units.DensityHelper;

import app.layout2.GridSpec;
import app.layout2.LayoutGrid;

@KeepNotObfuscated
public class GridsPropertyAdapter extends DataPropertyAdapter<List<GridSpec>, ChoiceList<CharSequence>, PropertyView<ChoiceList<CharSequence>>> {
    private final ChoiceList<CharSequence> selection = new ChoiceList<>();
    private final DimensionFormatter formatter;
    private final DensityHelper unitConverter;
    /**
     * The unit labels are written in; it starts as dp and is changed only through setDisplayUnit.
     */
    private DensityHelper.DimensionUnit displayUnit = DensityHelper.DimensionUnit.dp;

    public GridsPropertyAdapter(final Context context) {
        formatter = new DimensionFormatter(context);
        unitConverter = new DensityHelper(context);
    }

    /**
     * A null grid is labelled "none". Otherwise width and height are each turned into pixels from
     * the grid's unit and then given to the formatter with displayUnit.
     */
    protected CharSequence formatGrid(GridSpec grid) {
        if (grid == null) {
            return "none";
        } else {
            float w = unitConverter.toPx(grid.getUnit(), grid.getResolution().getWidth());
            float h = unitConverter.toPx(grid.getUnit(), grid.getResolution().getHeight());
            return formatter.formatSize(w, h, displayUnit);
        }
    }

    @Override
    protected String onGetPropertyName(List<GridSpec> list) {
        return list.isEmpty() ? null : "on grid";
    }

    @Override
    protected ChoiceList<CharSequence> onGetPropertyValue(List<GridSpec> list) {
        // Rebuild the entries but keep the previously selected value
        Object preselected = selection.getSelectedValue();
        // The previous selection was read first so it can be put back after the entries are
        // rebuilt.
        selection.clear();
        for (GridSpec grid : list) {
            // The grid object itself is the entry value, so selection is restored by matching grid
            // specs, not labels.
            selection.add(grid, formatGrid(grid));
        }
        selection.selectValue(preselected);
        return selection;
    }

    @Override
    public void injectInEditData() {
        // Sample data: a single 8 by 8 grid measured in dp.
        setData(Collections.singletonList(LayoutGrid.builder().resolution(new SizeF(8, 8)).unit(DensityHelper.DimensionUnit.dp).build()));
    }

    /**
     * Stores the new unit and then notifies, so the labels can be formatted again.
     */
    public void setDisplayUnit(DensityHelper.DimensionUnit unit) {
        this.displayUnit = unit;
        notifyDataChanged();
    }
}
