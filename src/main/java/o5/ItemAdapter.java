package o5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Collection;

/**
 * Array adapter whose collapsed view comes from getItemView; the items are replaced as a whole.
 */
public abstract class ItemAdapter<T> extends ArrayAdapter<T> {

    public ItemAdapter(Context context, int resource) {
        super(context, resource);
    }

    /**
     * Replaces all items and notifies once.
     */
    public void setItems(Collection<? extends T> items) {
        setNotifyOnChange(false);
        clear();
        if (items != null) {
            addAll(items);
        }
        notifyDataSetChanged();
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
