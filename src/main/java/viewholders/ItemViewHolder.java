package viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.devassist.ui.properties.attributes.AttributePropertyView;

import app.ui.list.SectionedListAdapter;
import listitems.AttributeItemModel;

/**
 * One attribute row; pinning it goes to the adapter's item toggle listener.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    private final SectionedListAdapter adapter;
    private final AttributePropertyView propertyView;

    public ItemViewHolder(SectionedListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.propertyView = (AttributePropertyView) itemView;
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @SuppressWarnings("unchecked")
    public void bind(AttributeItemModel item) {
        propertyView.setPinnedListener(null);
        propertyView.setPropertyValue(item.getValue());
        propertyView.setPinned(item.isPinned());
        propertyView.setPinTint(item.getAccentColor());
        propertyView.setPinnedListener(pinned -> {
            if (adapter.getItemToggleListener() != null) {
                adapter.getItemToggleListener().onItemToggled(item.getValue(), pinned);
            }
        });
    }
}
