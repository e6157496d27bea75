/*
 * Draws grid lines across the whole canvas from a GridSpec. Cell size and offset are in the grid's
 * unit and are converted to pixels line by line. Nothing is drawn until a grid is set.
 */
package app.crop3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.layout2.GridSpec;
import app.ui.units.DensityHelper;

public class GridOverlay
{
    private final DensityHelper mapper;
    private GridStyle style;
    private GridSpec grid;

    public GridOverlay(Context context, GridStyle style)
    {
        this.style = style;
        this.mapper = new DensityHelper(context);
    }

    public void drawGrid(Canvas canvas)
    {
        if (grid == null) {
            return;
        }

        // The grid fills the full canvas, not a clipped region.
        float width = canvas.getWidth();
        float height = canvas.getHeight();

        // Each line position is converted from grid units separately, so rounding in one step does
        // not shift the lines after it. With offset 5 and cell width 10, lines fall at 5, 15, 25
        // and so on, up to and including the width.
        DensityHelper.DimensionUnit unit = grid.getUnit();
        float rowHeight = grid.getResolution().getHeight();
        float columnWidth = grid.getResolution().getWidth();

        int i = 0;
        int j = 0;

        // Each line sits at the offset plus a whole multiple of the cell size.
        for (float x = mapper.toPx(unit,
                grid.getOffset().x);
             x <= width;
             x = mapper.toPx(unit,
            grid.getOffset().x + (columnWidth * ++i)))
        {
            canvas.drawLine(x, 0, x, height, style.linePaint);
        }

        for (float y = mapper.toPx(unit,
                grid.getOffset().y);
             y <= height;
             y = mapper.toPx(unit,
                grid.getOffset().y + (rowHeight * ++j)))
        {
            canvas.drawLine(0, y, width, y, style.linePaint);
        }
    }

    public void setGrid(GridSpec grid)
    {
        this.grid = grid;
    }

    public static class GridStyle
    {
        public Paint linePaint;
    }
}
