/*
 * Binds TitledItem entries to a spinner. The closed label shows the custom text when it is set,
 * otherwise the item's title. Each drop-down row shows the title and description, both styled by
 * the current Orientation.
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
import app.model.TitledItem;
import orientation.Orientation;

public class ItemSpinnerAdapter extends BaseSpinnerAdapter<TitledItem> {
    private final LayoutInflater inflater;

    private Orientation style = Orientation.Start;
    private @Nullable CharSequence customText;

    public ItemSpinnerAdapter(Context context) {
        super(context, -1);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getLabelView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_label, parent, false);
        }
        // The root of spinner_label must be a TextView for this cast to work.
        TextView view = (TextView) convertView;

        CharSequence value;
        if (customText != null) {
            value = customText;
        } else {
            TitledItem item = getItem(position);
            value = item == null ? null : item.getTitle();
        }

        view.setText(value);

        return convertView;
    }

    /**
     * Notifies only on a real change, so the rows are rebuilt with the new orientation.
     */
    public void setStyle(Orientation aStyle) {
        if (style != aStyle) {
            style = aStyle;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
        }

        TextView title = convertView.findViewById(R.id.title);
        TextView description = convertView.findViewById(R.id.description);

        TitledItem item = getItem(position);
        title.setText(item == null ? null : item.getTitle());
        description.setText(item == null ? null : item.getDescription());
        // The description is hidden when there is no item or it has no description, so a
        // title-only row leaves no empty line.
        description.setVisibility((item == null || item.getDescription() == null) ? View.GONE : View.VISIBLE);

        style.apply(title);
        style.apply(description);

        return convertView;
    }
}
