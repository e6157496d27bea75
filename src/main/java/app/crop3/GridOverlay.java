package app.crop3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.layout2.GridSpec;
import app.ui.units.DensityHelper;

/**
 * Draws vertical and horizontal grid lines across the whole canvas from the set grid spec; draws
 * nothing until one is set.
 */
public class GridOverlay
{
    private final DensityHelper mapper;
    private GridStyle style;
    private GridSpec shape;

    public GridOverlay(Context context, GridStyle style)
    {
        this.style = style;
        this.mapper = new DensityHelper(context);
    }

    public void drawGrid(Canvas canvas)
    {
        if (shape == null) {
            return;
        }

        float width = canvas.getWidth();
        float height = canvas.getHeight();

        DensityHelper.DimensionUnit unit = shape.getUnit();
        float rowHeight = shape.getResolution().getHeight();
        float rowWidth = shape.getResolution().getWidth();

        int i = 0;
        int j = 0;

        // Each line sits at the offset plus a whole multiple of the cell size.
        for (float x = mapper.toPx(unit,
                shape.getOffset().x);
             x <= width;
             x = mapper.toPx(unit,
            shape.getOffset().x + (rowWidth * ++i)))
        {
            canvas.drawLine(x, 0, x, height, style.linePaint);
        }

        for (float y = mapper.toPx(unit,
                shape.getOffset().y);
             y <= height;
             y = mapper.toPx(unit,
                shape.getOffset().y + (rowHeight * ++j)))
        {
            canvas.drawLine(0, y, width, y, style.linePaint);
        }
    }

    public void setShape(GridSpec shape)
    {
        this.shape = shape;
    }

    public static class GridStyle
    {
        public Paint linePaint;
    }
}
