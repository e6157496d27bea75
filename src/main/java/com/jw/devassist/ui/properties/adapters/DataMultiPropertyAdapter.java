/*
 * Turns one Data object into a list of PropertyEntry rows for a MultiPropertyView and tracks which
 * row is selected. Subclasses supply countProperties and createPropertyAt. setData or
 * onDataSourceChanged stores the object, runs onDataSet, then rebuilds the list and hands it to
 * the attached view, if there is one. The selected index lives here rather than in the view, and
 * is pushed to the view after each selection change and on attach.
 */
package com.jw.devassist.ui.properties.adapters;

import android.content.Context;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.MultiPropertyView;
import com.jw.devassist.ui.properties.PropertyEntry;

import java.util.ArrayList;

@KeepNotObfuscated
public abstract class DataMultiPropertyAdapter<
        Data,
        Value,
        View extends MultiPropertyView<Value>>
        extends MultiPropertyAdapter<Value, View>
        implements DataSourceListener<Data> {

    private Data data;
    /**
     * Plain index with no range check against the current count; setData does not reset it, so it
     * survives data changes.
     */
    private int selectedProperty;
    /**
     * Scratch buffer reused by every notifyDataChanged call; it is emptied in the finally block,
     * so entries never carry over from one rebuild to the next.
     */
    private ArrayList<PropertyEntry<Value>> properties = new ArrayList<>();

    public DataMultiPropertyAdapter(Context context) {
    }

    @Override
    public final int getPropertiesCount() {
        return data == null ? 0 : countProperties(data);
    }

    @Override
    public final PropertyEntry<Value> getPropertyAt(int i) {
        return data == null ? null : createPropertyAt(i, data);
    }

    @Override
    public final int getSelectedProperty() {
        return selectedProperty;
    }

    protected final void updateSelectedProperty() {
        View view = getView();
        if (view != null) {
            view.setSelectedProperty(getSelectedProperty());
        }
    }

    @Override
    public final void setSelectedProperty(int i) {
        // The index is stored first so that updateSelectedProperty reads the new value; a subclass
        // override of onSelectedPropertyChanged that skips super leaves the old index in place.
        onSelectedPropertyChanged(i);
        updateSelectedProperty();
    }

    public final void setData(Data data) {
        this.data = data;
        notifyDataChanged();
    }

    protected void onDataSet(Data data) {
    }

    /**
     * onDataSet runs even with no view attached; the list is only filled and pushed when a view is
     * present, and getPropertiesCount is re-read on each loop pass.
     */
    protected final void notifyDataChanged() {
        final View view = getView();
        onDataSet(data);
        try {
            if (view != null) {
                for (int i = 0; i < getPropertiesCount(); i++) {
                    properties.add(getPropertyAt(i));
                }
                view.setProperties(properties);
            }
        } finally {
            properties.clear();
        }
    }

    @Override
    public void onDataSourceChanged(Data data) {
        setData(data);
    }

    protected abstract int countProperties(Data data);

    protected abstract PropertyEntry<Value> createPropertyAt(int i, Data data);

    @Override
    public void onSelectedPropertyChanged(int i) {
        this.selectedProperty = i;
    }

    @Override
    public void onViewAttached(View view) {
        notifyDataChanged();
        updateSelectedProperty();
    }

    @Override
    public void onViewDetaching(View view) {

    }
}
