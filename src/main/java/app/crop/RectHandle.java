package app.crop;

import measure.ExtentItem;

/**
 * Handle with some width and height.
 */
public class RectHandle extends CropRect implements ExtentItem {

    /** item height */
    public float height;

    /** item width */
    public float width;

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() { return height; }
}
