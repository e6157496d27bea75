/*
 * Exposes one name and value pair, derived from a Data object, to a PropertyView. setData passes
 * the incoming object through onSetData, stores the result and pushes getPropertyName and getValue
 * to the attached view. While the stored object is null, both getters fall back to overridable
 * defaults that return null unless a subclass changes them. Attaching a view replays the current
 * pair.
 */
package com.jw.devassist.ui.properties.adapters;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.PropertyView;

@KeepNotObfuscated
public abstract class DataPropertyAdapter<
        Data,
        Value,
        View extends PropertyView<Value>>
        extends PropertyAdapter<Value, View>
        implements DataSourceListener<Data> {

    private Data data;

    protected final Data getData() {
        return data;
    }

    @Override
    public final CharSequence getPropertyName() {
        return data == null ? onGetDefaultPropertyName() : onGetPropertyName(data);
    }

    protected CharSequence onGetDefaultPropertyName() {
        return null;
    }

    protected abstract CharSequence onGetPropertyName(Data data);

    @Override
    public final Value getValue() {
        return data == null ? onGetDefaultPropertyValue() : onGetPropertyValue(data);
    }

    protected Value onGetDefaultPropertyValue() {
        return null;
    }

    protected abstract Value onGetPropertyValue(Data data);

    public final void setData(Data data) {
        this.data = onSetData(data);
        notifyDataChanged();
    }

    /**
     * Hook to replace or adjust incoming data before it is stored; returning null makes both
     * getters use the defaults.
     */
    protected Data onSetData(Data data) {
        return data;
    }

    protected void notifyDataChanged() {
        final View view = getView();
        if (view != null) {
            view.setProperty(getPropertyName(), getValue());
        }
    }

    @Override
    public void onDataSourceChanged(Data data) {
        setData(data);
    }

    @Override
    public void onViewAttached(View view) {
        notifyDataChanged();
    }

    @Override
    public void onViewDetaching(View view) {

    }
}
