/*
 * Contract for an adapter that feeds a MultiPropertyView an indexed set of PropertyEntry rows plus
 * a selected index.
 */
package com.jw.devassist.ui.properties.adapters;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.MultiPropertyView;
import com.jw.devassist.ui.properties.PropertyEntry;

@KeepNotObfuscated
public abstract class MultiPropertyAdapter<Value, View extends MultiPropertyView<Value>>
        extends ViewBoundAdapter<View> {

    public abstract int getPropertiesCount();

    public abstract PropertyEntry<Value> getPropertyAt(int i);

    public abstract int getSelectedProperty();

    /**
     * In DataMultiPropertyAdapter this only records the index, while setSelectedProperty also
     * pushes it to the view.
     */
    public abstract void onSelectedPropertyChanged(int i);

    public abstract void setSelectedProperty(int i);
}
