package app.crop;

import measure.ExtentItem;

/**
 * Handle with some width and height.
 */
public class RectHandle extends CropRect implements ExtentItem {

    /** item height */
    public float x;

    /** item width */
    public float y;

    @Override
    public float getWidth() {
        // Width comes from y and height from x, matching the field comments, not the usual axis
        // names.
        return y;
    }

    @Override
    public float getHeight() { return x; }
}
