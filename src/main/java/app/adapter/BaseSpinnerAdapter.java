/*
 * A spinner ArrayAdapter whose closed view comes from the subclass's getLabelView. It adds a bulk
 * replace that notifies observers once.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Collection;

/**
 * Spinner adapter whose closed spinner shows a label view made by the subclass.
 */
public abstract class BaseSpinnerAdapter<T> extends ArrayAdapter<T> {

    public BaseSpinnerAdapter(Context context, int resource) {
        super(context, resource);
    }

    /** The view of the closed spinner for the item at position. */
    public abstract View getLabelView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the closed spinner is routed here; the drop-down rows keep ArrayAdapter's own
        // handling.
        return getLabelView(position, convertView, parent);
    }

    /** Replaces all items, telling observers once. */
    public void setItems(Collection<? extends T> items) {
        // Without this, clear and addAll would each notify observers. ArrayAdapter's
        // notifyDataSetChanged turns automatic notifying back on afterwards.
        setNotifyOnChange(false);
        clear();
        // A null collection leaves the adapter empty.
        if (items != null) addAll(items);
        notifyDataSetChanged();
    }
}
