/*
 * Property view that shows a list of actions in a spinner that works as an action menu rather than
 * a value chooser. The value is a ChoiceList whose first display entry must be a header item, and
 * that header stays selected. When the user picks another row, it is recorded through
 * setSelectedPosition, and onItemChosen then resets the spinner to position 0. The property name
 * becomes the adapter's header text, so when a name is set the closed spinner shows it instead of
 * the chosen action.
 */
package com.jw.devassist.ui.properties.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.orientation.OrientedSpinner;

import app.choice.ChoiceList;
import app.choice.ChoicePropertyView;
import app.choice.DisplayEntry;
import orientation.Orientation;

public class ActionSelectionPropertyView extends ChoicePropertyView<ActionItem> {

    @BindView(R.id.container_view)
    protected LinearLayout containerView;

    @BindView(R.id.value_spinner)
    protected Spinner valueSpinner;

    private ActionAdapter adapter;

    public ActionSelectionPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_property_action_selection, this);
        ButterKnife.bind(this);

        // The adapter is set before readAttributes, because applying the name and orientation from
        // attributes calls into the adapter.
        adapter = new ActionAdapter(context);
        valueSpinner.setAdapter(adapter);

        readAttributes(context, attrs);
        previewInEditMode();

        valueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ActionItem item = adapter.getItem(position);
                // Header rows are not recorded as a selection, but onItemChosen still runs for
                // every position, including the header at 0.
                if(item != null && item.getType()!= ActionItem.ActionType.Header){
                    setSelectedPosition(position);
                }
                onItemChosen(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // -1 records that nothing is selected.
                setSelectedPosition(-1);
            }
        });

    }

    @Override
    protected void applyOrientation(Orientation orientation) {
        orientation.applyToContainer(containerView);
        OrientedSpinner.setOrientationOf(valueSpinner, orientation);
        adapter.setOrientation(orientation);
    }

    protected void validateActions(int index, ChoiceList<ActionItem> actions) {
        // Null or empty lists pass; otherwise the entry at index must be a header, so a list that
        // starts with a selectable action throws IllegalArgumentException.
        if(actions != null && actions.size() > 0) {
            ActionItem item = actions.getDisplayValueAt(index);
            if(item.getType() != ActionItem.ActionType.Header) {
                throw new IllegalArgumentException(
                    "The first action needs to be of a header type. "+
                    "Underlying implementation needs this extra not selectable item to "+
                    "force spinner to work like an action selector."
                );
            }
        }
    }

    @Override
    protected void updateViews(CharSequence name, boolean nameChanged, ChoiceList<ActionItem> actions, boolean valueChanged) {
        if (name != null || actions != null) {
            containerView.setVisibility(VISIBLE);

            // The header text follows the name only when the name changed, and the items are
            // replaced only when the value changed.
            if (nameChanged) {
                adapter.setHeaderText(name);
            }

            if (valueChanged) {
                if (actions != null) {
                    // Validation runs before the spinner is shown or filled, so a bad list throws
                    // without replacing the items.
                    validateActions(0, actions);
                    valueSpinner.setVisibility(VISIBLE);
                    adapter.setItems(actions.getDisplayValues());
                } else {
                    // INVISIBLE keeps the spinner's space while a name without actions is shown.
                    valueSpinner.setVisibility(INVISIBLE);
                    adapter.clear();
                }
            }
        } else {
            containerView.setVisibility(GONE);
        }
    }

    protected void onItemChosen(int position) {
        //Default selection in spinner will be (as previously initialised with header text) the header text item, and it will not be clickable.
        if(position != 0){
            //User cannot click header text since it's not an action
            ChoiceList<ActionItem> actions = getPropertyValue();
            //Clearing the chosen action to go back to header and prepare action for next selection
            validateActions(0, actions);
            // If this reset is reported back as a selection, position 0 takes no action in
            // onItemChosen, so the reset ends there.
            valueSpinner.setSelection(0);
        }
    }

    @Override
    protected void showPreview(CharSequence name) {
        // Edit-mode sample of a header row followed by two selectable actions, which satisfies
        // validateActions.
        setProperty(
            name,
            new ChoiceList<ActionItem>(
                new DisplayEntry<>(1, new ActionItem(ActionItem.ActionType.Header, "Select action:", null)),
                new DisplayEntry<>(2, new ActionItem(ActionItem.ActionType.Selectable, "Action 1", "Description 1")),
                new DisplayEntry<>(3, new ActionItem(ActionItem.ActionType.Selectable, "Action 2", "Description 2"))
            )
        );
    }

    @Override
    public void setSelectedPosition(int spinnerPosition) {
        super.setSelectedPosition(spinnerPosition);
    }
}
