/*
 * Feeds the library list into an AdapterView, one row per library showing its name and license
 * name. Count and items are read from the LibraryList on each call. Rows are reused through a
 * holder kept in the row's tag.
 */
package app.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jw.devassist.R;

public class LibraryAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final LibraryList libraries;
    private final Context context;

    public LibraryAdapter(Context context, LibraryList libraries) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.libraries = libraries;
    }

    @Override
    public LibraryList.Library getItem(int position) {
        return libraries.getLibraries().get(position);
    }

    @Override
    public int getCount() {
        return libraries.getLibraries().size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids stay tied to a library only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated without attaching it to the parent, because the AdapterView adds
        // it itself. A recycled row already carries its holder in the tag, which skips the
        // findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.library_view, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        LibraryList.Library library = getItem(position);

        holder.nameView.setText(library.name);
        holder.licenseView.setText(library.license);

        return convertView;
    }

    /**
     * Caches the two text views of one row, so rebinding only sets text.
     */
    private static class ViewHolder {
        final TextView nameView;
        final TextView licenseView;

        public ViewHolder(View view) {
            nameView = view.findViewById(R.id.library_name);
            licenseView = view.findViewById(R.id.library_license);
        }
    }
}
