/*
 * Supplies a Spinner with a list of ResourceIds. The closed spinner shows a single
 * count-and-plural label, and the drop-down shows one ResourceView row per resource. Drop-down
 * rows are inflated through ThemedSpinnerAdapter.Helper, so they follow the drop-down theme. Both
 * clear and setItems notify the spinner, so it refreshes after either change.
 */
package app.ui.format;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.ResourceView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import resources.cache.ResourceId;

import orientation.Orientation;

public class ResourceSpinnerAdapter extends BaseAdapter implements ThemedSpinnerAdapter {
  private final ThemedSpinnerAdapter.Helper themeHelper;
  private final Spinner spinner;
  /**
   * The adapter owns this list; setItems copies into it, so later changes to the caller's
   * collection do not reach the adapter.
   */
  private List<ResourceId> items = new ArrayList<>();
  /**
   * Applied to each drop-down row after the row is bound to its resource.
   */
  private Orientation state = Orientation.Start;

  public ResourceSpinnerAdapter(Spinner spinner) {
    themeHelper = new ThemedSpinnerAdapter.Helper(spinner.getContext());
    this.spinner = spinner;
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  @Override
  public ResourceId getItem(int position) {
    // An out-of-range position throws IndexOutOfBoundsException from the list.
    return items.get(position);
  }

  protected void measureView(View view) {
    // Size 0 with UNSPECIFIED places no limit, so the view measures to its natural content size.
    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setItems(Collection<ResourceId> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View view;
    // New rows come from the themed drop-down inflater. The cast below assumes the layout's root
    // is a ResourceView.
    if (convertView == null) {
      LayoutInflater inflater = themeHelper.getDropDownViewInflater();
      view = inflater.inflate(R.layout.view_resource_list_entry, parent, false);
    } else {
      view = convertView;
    }
    ResourceView resourceView = (ResourceView) view;
    resourceView.setResource(getItem(position));
    state.apply(resourceView);
    return view;
  }

  @Override
  public Resources.Theme getDropDownViewTheme() {
    return themeHelper.getDropDownViewTheme();
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids do not follow a resource across setItems.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(spinner.getContext());
      view = inflater.inflate(R.layout.view_dropdown_label, parent, false);
      // The holder is cached in the tag so reused views skip findViewById.
      view.setTag(new ItemViewHolder(view));
    } else {
      view = convertView;
    }
    ItemViewHolder holder = (ItemViewHolder) view.getTag();
    // Both text views mirror the spinner's selected state, so their selected styling follows it.
    boolean isSelected = spinner.isSelected();
    holder.countView.setSelected(isSelected);
    holder.labelView.setSelected(isSelected);

    int count = getCount();
    // The count prefix is shown only for more than one item; 3 items give "3 " before the label,
    // while 0 or 1 give an empty prefix. The plural label is still chosen by count.
    if (count > 1) {
      holder.countView.setText(String.format(Locale.getDefault(), "%d ", count));
    } else {
      holder.countView.setText("");
    }
    holder.labelView.setText(view.getResources().getQuantityString(R.plurals.drawables, count));
    // Resize the label to its content so the spinner follows the text width
    measureView(view);
    // Layout params can be null before the view is attached; when present, the width is fixed to
    // the measured text width and the spinner is asked to lay out again.
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    if (layoutParams != null) {
      layoutParams.width = view.getMeasuredWidth();
      view.setLayoutParams(layoutParams);
    }
    spinner.requestLayout();
    return view;
  }

  @Override
  public void setDropDownViewTheme(Resources.Theme theme) {
    themeHelper.setDropDownViewTheme(theme);
  }

  static class ItemViewHolder {
    TextView countView;
    TextView labelView;

    ItemViewHolder(View view) {
      countView = view.findViewById(R.id.viewCount);
      labelView = view.findViewById(R.id.viewLabel);
    }
  }
}
