/*
 * Shows a list of dimension units as a choice property labelled "with units". Each rebuild refills
 * one shared choice list and puts back the value that was selected before.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.adapters.DataPropertyAdapter;
import com.jw.devassist.ui.properties.PropertyView;

import app.choice.ChoiceList;

import java.util.Arrays;
import java.util.List;

import app.ui.units.DensityHelper;

@KeepNotObfuscated
public class UnitsPropertyAdapter extends DataPropertyAdapter<List<DensityHelper.DimensionUnit>, ChoiceList<CharSequence>, PropertyView<ChoiceList<CharSequence>>> {
    /**
     * Reused across rebuilds so the earlier selection can be read before the list is cleared.
     */
    private final ChoiceList<CharSequence> selection = new ChoiceList<>();

    @Override
    protected String onGetPropertyName(List<DensityHelper.DimensionUnit> list) {
        // An empty list gives a null name.
        return list.isEmpty() ? null : "with units";
    }

    @Override
    protected ChoiceList<CharSequence> onGetPropertyValue(List<DensityHelper.DimensionUnit> list) {
        // Rebuild the entries but keep the previously selected value
        Object preselected = selection.getSelectedValue();
        selection.clear();
        for (DensityHelper.DimensionUnit unit : list) {
            // The unit is the value and its toString is the label.
            selection.add(unit, unit.toString());
        }
        selection.selectValue(preselected);
        return selection;
    }

    @Override
    public void injectInEditData() {
        // Sample data of three units: dp, sp and px.
        setData(Arrays.asList(DensityHelper.DimensionUnit.dp, DensityHelper.DimensionUnit.sp, DensityHelper.DimensionUnit.px));
    }
}
