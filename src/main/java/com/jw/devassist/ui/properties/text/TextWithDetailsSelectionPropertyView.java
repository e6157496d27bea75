/*
 * Shows a property name next to a spinner whose choices are TextWithDetails items, each holding a
 * text and its details. The constructor inflates and binds, attaches an ItemSpinnerAdapter, and
 * only then applies attributes and the preview. updateViews fills the adapter from the choice
 * list's display values. setSelectedPosition and the spinner listener keep the base position and
 * the spinner on the same index.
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
import app.spinner.ItemSpinnerAdapter;

import details.TextWithDetails;

import orientation.Orientation;

public class TextWithDetailsSelectionPropertyView extends ChoicePropertyView<TextWithDetails> {

    @BindView(R.id.property_containerView)
    protected LinearLayout containerView;
    @BindView(R.id.property_text_name)
    protected TextView nameTextView;
    @BindView(R.id.property_value_spinner)
    protected Spinner valueSpinner;

    private ItemSpinnerAdapter adapter;


    public TextWithDetailsSelectionPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.property_text_with_text_spinner, this);
        ButterKnife.bind(this);

        // ItemSpinnerAdapter is used here instead of a text adapter, because the display values
        // are TextWithDetails items.
        adapter = new ItemSpinnerAdapter(context);

        valueSpinner.setAdapter(adapter);

        readAttributes(context, attrs);

        previewInEditMode();

        valueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The check stops the callback caused by a programmatic setSelection from
                // re-entering setSelectedPosition.
                if (position != getSelectedPosition())
                    setSelectedPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // No spinner selection becomes position -1.
                setSelectedPosition(-1);
            }
        });
    }


    @Override
    protected void showPreview(CharSequence name) {
        // The preview has two entries with null values, each pairing a text with its details, e.g.
        // "Text 1" with "Details 1".
        setProperty(name, new ChoiceList<TextWithDetails>(new DisplayEntry<>(null, new TextWithDetails("Text 1", "Details 1")),
                new DisplayEntry<>(null, new TextWithDetails("Text 2", "Details 2"))));
    }

    @Override
    protected void applyOrientation(Orientation orientation) {
        orientation.applyToView(containerView);
        orientation.applyToText(nameTextView);

        // The orientation also reaches the spinner and, through setStyle, its item views.
        OrientedSpinner.setOrientationOf(valueSpinner, orientation);

        adapter.setStyle(orientation);
    }

    @Override
    protected void updateViews(CharSequence name, boolean nameChanged, ChoiceList<TextWithDetails> selection, boolean valueChanged) {
        if (name != null) {
            containerView.setVisibility(VISIBLE);
            nameTextView.setText(name);

            // Unlike TextSelectionPropertyView, the items are replaced on every update whether or
            // not valueChanged is set.
            if (selection != null)  {
                valueSpinner.setVisibility(VISIBLE);
                adapter.setItems(selection.getDisplayValues());
            } else {
                // INVISIBLE keeps the spinner's space, so the name does not shift when the list is
                // missing.
                valueSpinner.setVisibility(INVISIBLE);
                adapter.clear();
            }
        } else {
            containerView.setVisibility(GONE);
        }
    }


    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        // The spinner is moved only when it shows another position.
        if (position != valueSpinner.getSelectedItemPosition())
            valueSpinner.setSelection(position);
    }
}
