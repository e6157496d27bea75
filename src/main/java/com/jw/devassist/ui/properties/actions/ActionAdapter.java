/*
 * Spinner adapter that renders action items in two forms. The closed spinner shows one label, and
 * the dropdown shows header rows as plain text and other rows with a title and optional details.
 * The label shows the header text when one is set, otherwise the title of the item at that
 * position. Header rows are disabled through isEnabled. The orientation and header text setters
 * call notifyDataSetChanged so that visible rows are redrawn.
 */
package com.jw.devassist.ui.properties.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jw.devassist.R;

import app.adapter.BaseSpinnerAdapter;
import orientation.Orientation;

public class ActionAdapter extends BaseSpinnerAdapter<ActionItem> {

    private final LayoutInflater inflater;
    private Orientation orientation = Orientation.Start;
    private CharSequence headerText;

    public ActionAdapter(Context context){
        // -1 passes no layout resource, because the views are inflated in getLabelView and
        // getDropDownView.
        super(context, -1);
        inflater = LayoutInflater.from(context);
    }

    public void setOrientation(Orientation orientation){
        if (this.orientation != orientation) {
            this.orientation = orientation;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getLabelView(int position, View convertView, ViewGroup parent){
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_property_action_selectable_header, parent, false);
        }
        TextView text = (TextView)convertView;
        // A set header text, such as the property name, overrides every item title in the closed
        // spinner.
        if(headerText != null) {
            text.setText(headerText);
        } else {
            ActionItem item = getItem(position);
            text.setText(item == null ? null : item.getTitle());
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position){
        ActionItem action = getItem(position);
        // Positions with no item are disabled along with header rows.
        return (action != null && action.getType() != ActionItem.ActionType.Header);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ActionItem action = getItem(position);
        if (action != null && action.getType() == ActionItem.ActionType.Header) {
            // Header and selectable rows use different layouts, and a recycled view with id
            // floating_container is reused only for header rows, so a view of the wrong kind is
            // inflated anew instead of reused.
            if(convertView == null || convertView.getId() != R.id.floating_container){
                convertView = inflater.inflate(R.layout.item_property_action_header_only, parent, false);
            }

            TextView text = convertView.findViewById(R.id.text);
            text.setText(action.getTitle());
            orientation.applyToText(text);

        } else {
            if(convertView == null || convertView.getId() == R.id.floating_container){
                convertView = inflater.inflate(R.layout.item_property_action_selectable, parent, false);
            }

            TextView text = convertView.findViewById(R.id.title);
            TextView details = convertView.findViewById(R.id.details);

            text.setText(action == null ? null : action.getTitle());
            details.setText(action != null ? action.getDetails() : null);
            // Details are set to GONE when absent, so the row collapses to the title alone.
            details.setVisibility(action == null || action.getDetails() == null ? View.GONE : View.VISIBLE);

            orientation.applyToText(text);
            orientation.applyToText(details);
        }
        return convertView;
    }

    public void setHeaderText(CharSequence text){
        headerText = text;
        notifyDataSetChanged();
    }
}
