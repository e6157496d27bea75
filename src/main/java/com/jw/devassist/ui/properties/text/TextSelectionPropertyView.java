/*
 * Shows a property name next to a spinner of text choices, keeping the spinner and the base
 * class's selected position in step. updateViews fills a TextSpinnerAdapter from the choice list's
 * display values. setSelectedPosition pushes programmatic selections to the spinner. The spinner
 * listener sends user selections back.
 */
package com.jw.devassist.ui.properties.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.orientation.OrientedSpinner;

import app.choice.ChoiceList;
import app.choice.ChoicePropertyView;
import app.choice.DisplayEntry;
import app.spinner.TextSpinnerAdapter;

import orientation.Orientation;

public class TextSelectionPropertyView extends ChoicePropertyView<CharSequence> {

    @BindView(R.id.property_containerView)
    protected LinearLayout containerView;
    @BindView(R.id.property_text_name)
    protected TextView nameTextView;
    @BindView(R.id.property_value_spinner)
    protected Spinner valueSpinner;

    private TextSpinnerAdapter adapter;


    public TextSelectionPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.property_text_with_text_spinner, this);
        ButterKnife.bind(this);

        // The adapter is created and attached before the attributes and preview are applied.
        adapter = new TextSpinnerAdapter(context);

        valueSpinner.setAdapter(adapter);

        readAttributes(context, attrs);

        previewInEditMode();

        valueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skipping the position already held stops a programmatic setSelection from
                // calling setSelectedPosition again through this callback.
                if (position != getSelectedPosition())
                    setSelectedPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // An empty spinner selection becomes position -1 in the base state.
                setSelectedPosition(-1);
            }
        });
    }


    @Override
    protected void showPreview(CharSequence name) {
        // The preview has two entries with null values and display texts "Text 1" and "Test 2".
        setProperty(name, new ChoiceList<CharSequence>(new DisplayEntry<>(null, "Text 1"), new DisplayEntry<>(null, "Test 2")));
    }

    @Override
    protected void applyOrientation(Orientation orientation) {
        orientation.applyToView(containerView);
        orientation.applyToText(nameTextView);

        // The static helper accepts the plain Spinner type of the field. setStyle then makes the
        // adapter's item views follow the same orientation.
        OrientedSpinner.setOrientationOf(valueSpinner, orientation);

        adapter.setStyle(orientation);
    }

    @Override
    protected void updateViews(CharSequence name, boolean nameChanged, ChoiceList<CharSequence> selection, boolean valueChanged) {
        if (name != null) {
            containerView.setVisibility(VISIBLE);
            nameTextView.setText(name);

            // Items are replaced only when the value changed. Otherwise the spinner keeps its
            // current items and only the name changes.
            if (valueChanged) {
                if (selection != null)  {
                    valueSpinner.setVisibility(VISIBLE);
                    adapter.setItems(selection.getDisplayValues());
                } else {
                    // INVISIBLE keeps the spinner's space in the row, while a null name removes
                    // the whole row with GONE.
                    valueSpinner.setVisibility(INVISIBLE);
                    adapter.clear();
                }
            }
        } else {
            containerView.setVisibility(GONE);
        }
    }


    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        // The spinner moves only when it shows another position, which avoids a redundant
        // selection callback.
        if (position != valueSpinner.getSelectedItemPosition())
            valueSpinner.setSelection(position);
    }
}
