/*
 * Abstract base for labelled property views that holds a name, an observable value, an
 * orientation, a tracking name and an optional adapter. The name and value setters store their
 * state first and then call updateViews with flags saying which of the two changed, so subclasses
 * redraw from the stored state. Subclasses call readAttributes and previewInEditMode from their
 * constructors after their child views exist, because both can reach updateViews and
 * applyOrientation.
 */
package com.jw.devassist.ui.properties;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jw.devassist.R;
import com.jw.devassist.ui.properties.adapters.PropertyAdapter;

import app.observable.FieldObservable;
import orientation.Orientation;
import app.styleables.StyleableIds;

/**
 * Base class for property views. Uses the observable property holder internally and abstracts the logic of how to update all the views.
 * <p>
 * {@link #updateViews(CharSequence, boolean, Object, boolean)} called whenever there's a need to sync the views with the internal state of the view.
 * (Properties are being changed here).
 */
public abstract class PropertyView<Value> extends FrameLayout {

    public interface ValueListener<Value> {
        void onValueChanged(Value value);
    }

    private PropertyAdapter<Value, PropertyView<Value>> adapter;
    private Orientation orientation = Orientation.Start;

    private CharSequence propertyName;

    private String trackingName;
    /**
     * Anonymous subclass that routes the holder's notifications to each listener's onValueChanged
     * with the value.
     */
    private final FieldObservable<ValueListener<Value>, Value> valueHolder = new FieldObservable<ValueListener<Value>, Value>() {
        @Override
        protected void notifyListener(ValueListener<Value> listener, Value value) {
            listener.onValueChanged(value);
        }
    };

    public PropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        // recycle sits in finally so it runs even if a setter throws; a missing orientation
        // attribute reads as 0 before Orientation.fromValue.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.propertyViewAttrs, 0, 0);

        try {
            setPropertyName(typedArray.getString(R.styleable.PropertyView_name));
            setTrackingName(typedArray.getString(R.styleable.PropertyView_trackingName));
            setOrientation(Orientation.fromValue(typedArray.getInt(R.styleable.PropertyView_orientation, 0)));
        } finally {
            typedArray.recycle();
        }
    }

    protected final void previewInEditMode() {
        // Runs only in layout editor previews: an attached adapter injects sample data, otherwise
        // a placeholder name is shown.
        if (isInEditMode()) {
            if (getAdapter() != null) {
                getAdapter().injectInEditData();
            } else {
                showPreview(propertyName != null ? propertyName : "Property name");
            }
        }
    }

    protected void showPreview(CharSequence name) {
        // The default preview shows the name with a null value; subclasses override it to pass a
        // sample value.
        setProperty(name, null);
    }

    protected abstract void updateViews(CharSequence name, boolean nameChanged, Value value, boolean valueChanged);

    protected void applyOrientation(Orientation orientation) {
        //no-op
    }

    public final PropertyAdapter<Value, PropertyView<Value>> getAdapter() {
        return adapter;
    }

    public final Orientation getOrientation() {
        return orientation;
    }

    public final CharSequence getPropertyName() {
        return propertyName;
    }

    public final Value getPropertyValue() {
        return valueHolder.getValue();
    }

    public final String getTrackingName() {
        return trackingName;
    }

    public String getTrackingValue() {
        return null;
    }

    public final void removePropertyValueListener(ValueListener<Value> listener) {
        valueHolder.removeListener(listener);
    }

    public void setAdapter(PropertyAdapter<Value, PropertyView<Value>> adapter) {
        // The old adapter is detached before the new one attaches; passing null only detaches.
        if (this.adapter != null) {
            this.adapter.detachView();
        }
        if (adapter != null) {
            adapter.attachView(this);
        }
        this.adapter = adapter;
    }

    public final void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        applyOrientation(orientation);
    }

    public final void setProperty(PropertyEntry<Value> entry) {
        // A null entry clears both the name and the value.
        if (entry == null) {
            setProperty(null, null);
        } else {
            setProperty(entry.name, entry.value);
        }
    }

    /**
     * Marks both name and value as changed, so subclasses redraw them together.
     */
    public final void setProperty(CharSequence propertyName, Value propertyValue) {
        this.propertyName = propertyName;
        valueHolder.setValue(propertyValue);
        updateViews(getPropertyName(), true, getPropertyValue(), true);
    }

    public final void setPropertyName(CharSequence propertyName) {
        // Only the name flag is true; the held value stays as it was.
        this.propertyName = propertyName;
        updateViews(getPropertyName(), true, getPropertyValue(), false);
    }

    public final void setPropertyValue(Value value) {
        valueHolder.setValue(value);
        updateViews(getPropertyName(), false, getPropertyValue(), true);
    }

    public final void setPropertyValueListener(ValueListener<Value> listener) {
        valueHolder.addListener(listener);
    }

    public final void setTrackingName(String trackingName) {
        this.trackingName = trackingName;
    }
}
