/*
 * Assigns DependencyNoticesListFragment's toolbar and list view, then sets an item click listener
 * that forwards the tapped row view and its position. unbind clears the fields and the listener,
 * and it may run only once.
 */
package com.jw.devassist.ui.screens.about;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.jw.devassist.R;

import butterknife.internal.Utils;

public class DependencyNoticesListFragment_ViewBinding implements Unbinder {
  private DependencyNoticesListFragment target;

  private View licensesItemClickListenerView;

  public DependencyNoticesListFragment_ViewBinding(final DependencyNoticesListFragment target,
                                                   View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.licensesList = Utils.findRequiredViewAsType(source, R.id.licensesList, "field 'licensesList'", ListView.class);
    // The same id is looked up a second time as a plain View, for the listener, after the typed
    // lookup for the field.
    view = Utils.findRequiredView(source, R.id.licensesList, "method 'onLicensesItemClick'");
    // Kept so that unbind can remove the item listener. The parent and row id are not forwarded to
    // the fragment.
    licensesItemClickListenerView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onLicensesItemClick(itemView, position);
      }
    });
  }

  @Override
  public void unbind() {
    DependencyNoticesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a second unbind throws on the check above.
    this.target = null;

    // The fields are nulled first, and then the item listener is detached so the list no longer
    // references the fragment.
    target.toolbar = null;
    target.licensesList = null;

    ((AdapterView<?>) licensesItemClickListenerView).setOnItemClickListener(null);
    licensesItemClickListenerView = null;
  }
}
