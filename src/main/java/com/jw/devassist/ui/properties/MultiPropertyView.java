/*
 * Abstract frame view that holds a list of named property entries and the index of the selected
 * one, with an optional adapter that is told when the selection changes. setProperties replaces
 * the list and then picks the selection. With an adapter attached, the adapter chooses it. Without
 * one, the view selects index 0 if the count changed and keeps the old index if it did not. The
 * index is stored unchecked, so readers go through hasSelection and get null when it is out of
 * range.
 */
package com.jw.devassist.ui.properties;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jw.devassist.ui.properties.adapters.MultiPropertyAdapter;

import java.util.ArrayList;
import java.util.Collection;

import orientation.Orientation;

public abstract class MultiPropertyView<Value> extends FrameLayout {

    private Orientation orientation;
    private int selectedIndex;
    private MultiPropertyAdapter<Value, MultiPropertyView<Value>> adapter;
    private  ArrayList<PropertyEntry<Value>> properties = new ArrayList<>();

    private boolean isValidIndex(int index) {
        return index >= 0 && index < properties.size();
    }

    public final boolean hasSelection() {
        return isValidIndex(selectedIndex);
    }

    public MultiPropertyAdapter<Value, MultiPropertyView<Value>> getAdapter() {
        return adapter;
    }

    public final Orientation getOrientation() {
        return orientation;
    }

    public final String getSelectedPropertyName() {
        return  hasSelection() ? properties.get(selectedIndex).name : null;
    }

    public final Value getSelectedPropertyValue() {
        return  hasSelection() ? properties.get(selectedIndex).value : null;
    }

    public void setAdapter(MultiPropertyAdapter<Value, MultiPropertyView<Value>> adapter) {
        // The previous adapter is detached before the new one attaches; passing null only
        // detaches.
        if(this.adapter != null) {
            this.adapter.detachView();
        }
        if(adapter != null) {
            adapter.attachView(this);
        }
        this.adapter = adapter;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setProperties(Collection<PropertyEntry<Value>> properties) {
        // The old count is captured before clearing so the no-adapter branch can compare sizes;
        // going from 3 to 5 entries selects 0, while going from 3 to 3 keeps the index.
        int previousSize = this.properties.size();
        this.properties.clear();
        this.properties.addAll(properties);
        if(adapter != null) {
            setSelectedProperty(adapter.getSelectedProperty());
        } else {
            //No adapter yet so we will just predict new selection position
            if(properties.size() != previousSize) { // size changed so we select first property
                setSelectedProperty(0);
            }else { //size unchanged so we preserve the current position
                setSelectedProperty(selectedIndex);
            }
        }
    }

    public void setSelectedProperty(int index) {
        // Stored even when out of range, such as -1 or past the end; hasSelection then reports
        // false.
        selectedIndex = index;
        if(adapter != null) {
            adapter.onSelectedPropertyChanged(index);
        }
    }

    protected MultiPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
