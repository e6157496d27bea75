/*
 * Crop rectangle that carries one float value and reports it as its length.
 */
package app.crop;

import measure.LengthItem;

public class ValueHandle extends CropRect implements LengthItem {

    /**
     * Handle value
     */
    public float value;

    @Override
    public float getLength() {
        return value;
    }
}
