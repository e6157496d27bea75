/*
 * Exposes a float selection progress, wrapped in the SELECTION_PROGRESS Property so animation code
 * can drive it, plus a listener type for selection changes.
 */
package app.selection;

import android.util.Property;

public interface ProgressSelectable {

    /**
     * get and set only forward to the accessors, boxing and unboxing the float.
     */
    Property<ProgressSelectable, Float> SELECTION_PROGRESS = new Property<ProgressSelectable, Float>(Float.class, "selectionProgress") {
        @Override
        public Float get(ProgressSelectable object) {
            return object.getSelectionProgress();
        }

        @Override
        public void set(ProgressSelectable object, Float value) {
            object.setSelectionProgress(value);
        }
    };

    interface SelectionListener {
        void onSelectionChanged(ProgressSelectable selectable, boolean selected);
    }

    void setSelectionProgress(float progress);

    float getSelectionProgress();
}
