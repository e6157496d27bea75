/*
 * Binds plain text items to a spinner. The label and the drop-down rows are single TextViews; the
 * rows take the current Orientation, and the custom text, when set, replaces the label.
 */
package app.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.jw.devassist.R;

import app.adapter.BaseSpinnerAdapter;
import orientation.Orientation;

public class TextSpinnerAdapter extends BaseSpinnerAdapter<CharSequence> {
    private final LayoutInflater inflater;

    private Orientation style = Orientation.Start;
    private @Nullable
    CharSequence customText;

    public TextSpinnerAdapter(Context context) {
        super(context, -1);
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public View getLabelView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_label, parent, false);
        }
        TextView view = (TextView) convertView;

        CharSequence value;
        if (customText != null) {
            value = customText;
        } else {
            // With no custom text the label is the item at this position itself.
            value = getItem(position);
        }

        view.setText(value);

        return convertView;
    }

    public void setStyle(Orientation aStyle) {
        if (style != aStyle) {
            style = aStyle;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_dropdown_text, parent, false);
        }

        // The root of spinner_dropdown_text must be a TextView; the reused view is restyled each
        // time because the orientation may have changed.
        TextView view = (TextView) convertView;
        view.setText(getItem(position));
        style.apply(view);
        return view;
    }
}
