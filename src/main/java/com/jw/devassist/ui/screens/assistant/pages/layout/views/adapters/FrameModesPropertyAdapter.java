/*
 * Turns a list of frame modes into a single-choice property labelled "Select", with a title and a
 * description for each mode. Each mode is matched against a fixed table built in the constructor,
 * and modes missing from the table are left out. The same choice list is refilled on every
 * rebuild, so the user's earlier pick carries over when the data changes.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters;

import android.content.Context;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.properties.adapters.DataPropertyAdapter;
import com.jw.devassist.ui.properties.PropertyView;

import details.TextWithDetails;

import app.choice.ChoiceList;
import app.choice.DisplayEntry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.layout2.FrameMode;

@KeepNotObfuscated
public class FrameModesPropertyAdapter extends DataPropertyAdapter<List<FrameMode>, ChoiceList<TextWithDetails>, PropertyView<ChoiceList<TextWithDetails>>> {
    /**
     * Kept for the adapter's whole life and returned from every rebuild, so the old selected value
     * can be read back before the entries are cleared.
     */
    private final ChoiceList<TextWithDetails> selection = new ChoiceList<>();
    /**
     * Display entries keyed by mode; only modes found here can appear in the list.
     */
    private final Map<FrameMode, DisplayEntry<TextWithDetails>> choices = new HashMap<>();

    public FrameModesPropertyAdapter(Context context) {
        choices.put(FrameMode.View, new DisplayEntry<>(FrameMode.View, new TextWithDetails("View", "Tap on a given view to select it\u2019s borders")));
        choices.put(FrameMode.Crop, new DisplayEntry<>(FrameMode.Crop, new TextWithDetails("Crop", "Select custom area using draggable guides")));
    }

    @Override
    protected String onGetPropertyName(List<FrameMode> list) {
        // A null name goes with an empty list.
        return list.isEmpty() ? null : "Select";
    }

    @Override
    protected ChoiceList<TextWithDetails> onGetPropertyValue(List<FrameMode> list) {
        // Rebuild the entries but keep the previously selected value
        Object preselected = selection.getSelectedValue();
        // The value was read before clearing, because clearing drops the entries it belongs to.
        selection.clear();
        for (FrameMode mode : list) {
            if (choices.containsKey(mode)) {
                selection.addEntry(Objects.requireNonNull(choices.get(mode)));
            } else {
                // Unknown modes are skipped silently unless debug logging is on.
                if (Logger.d())
                    Logger.d(FrameModesPropertyAdapter.class.getSimpleName(), "Not supported choice: " + mode);
            }
        }
        selection.selectValue(preselected);
        return selection;
    }

    @Override
    public void injectInEditData() {
        // Offers every FrameMode value, so any value without a table entry is logged and dropped.
        setData(Arrays.asList(FrameMode.values()));
    }
}
