/*
 * Shows the selected ResourceId in a ResourceView, with a spinner of variants that appears only
 * when the choice list holds more than one entry. Selection moves both ways. updateViews loads the
 * list into the spinner adapter and applies the list's selected position. The spinner listener
 * sends user picks back through setSelectedPosition. setSelectedPosition updates the base state,
 * moves the spinner only when it differs, and refreshes the ResourceView from the selected value.
 */
package com.jw.devassist.ui.properties.resources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.ResourceView;

import app.choice.ChoiceList;
import app.choice.ChoicePropertyView;
import app.choice.DisplayEntry;
import app.ui.format.ResourceSpinnerAdapter;

import resources.cache.ResourceId;

import orientation.Orientation;

import java.util.ArrayList;
import java.util.List;

public class ResourceSelectionPropertyView extends ChoicePropertyView<CharSequence> {

    @BindView(R.id.property_containerView)
    protected LinearLayout containerView;
    @BindView(R.id.resource_view)
    protected ResourceView resourceView;
    @BindView(R.id.resource_variants_spinner)
    protected Spinner resourceVariantsSpinner;

    private ResourceSpinnerAdapter variantsAdapter;


    public ResourceSelectionPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.property_with_spinner, this);
        ButterKnife.bind(this);

        // The adapter is built around the spinner, so inflation and binding must come before this
        // line.
        variantsAdapter = new ResourceSpinnerAdapter(resourceVariantsSpinner);
        resourceVariantsSpinner.setAdapter(variantsAdapter);

        readAttributes(context, attrs);

        previewInEditMode();

        resourceVariantsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The equality check stops the spinner's callback for a programmatic setSelection
                // from calling setSelectedPosition a second time.
                if (position != getSelectedPosition())
                    setSelectedPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // An empty spinner selection becomes position -1, the same value updateViews uses
                // when there is no list.
                setSelectedPosition(-1);
            }
        });
    }


    /**
     * Rejects any non-null value that is not a ResourceId, so the casts in toValueList and
     * setSelectedPosition do not fail later. A null list and null values pass.
     */
    private void validateSelection(ChoiceList<CharSequence> selection) {
        if (selection != null) {
            for (java.lang.Object value : selection.getValues()) {
                if (value != null && !(value instanceof ResourceId))
                    throw new IllegalArgumentException("Expecting type of selection values: " + ResourceId.class.getName());
            }
        }
    }

    /**
     * Expects a non-null list already checked by validateSelection. Null values are kept as null
     * entries, so positions stay aligned with the selection.
     */
    private List<ResourceId> toValueList(ChoiceList<CharSequence> selection) {
        List<ResourceId> valueList = new ArrayList<>(selection.size());

        for (java.lang.Object value : selection.getValues()) {
            valueList.add((ResourceId)value);
        }
        return valueList;
    }

    @Override
    protected void showPreview(CharSequence name) {
        // The editor preview shows one entry whose display text is "id/testResource".
        setProperty(name, new ChoiceList<>(new DisplayEntry<>(ResourceId.forId(null, "testResource", null), "id/testResource")));
    }

    @Override
    protected void applyOrientation(Orientation orientation) {
        orientation.applyToView(containerView);
        orientation.applyToContainer(containerView);
    }

    @Override
    protected void updateViews(CharSequence name, boolean nameChanged, ChoiceList<CharSequence> selection, boolean valueChanged) {
        validateSelection(selection);

        if (selection != null) {
            // A list of 3 variants shows the spinner. A list of 1 hides it, but the adapter still
            // receives that single item.
            resourceVariantsSpinner.setVisibility(selection.size() > 1 ? VISIBLE : GONE);
            variantsAdapter.setItems(toValueList(selection));
        } else {
            resourceVariantsSpinner.setVisibility(GONE);
            variantsAdapter.clear();
        }
        // This runs after the adapter's items are replaced, so the position refers to the new
        // items.
        setSelectedPosition((selection != null) ? selection.getSelectedPosition() : -1);
    }


    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        // The spinner is moved only when its position differs, which avoids a redundant
        // setSelection and its callback.
        if (position != resourceVariantsSpinner.getSelectedItemPosition())
            resourceVariantsSpinner.setSelection(position);
        // The ResourceView follows every selection change, whether it came from the spinner or
        // from code.
        resourceView.setResource((ResourceId)getSelectedValue());
    }
}
