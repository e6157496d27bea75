package app.layout2;

import android.util.SizeF;

import app.ui.units.DensityHelper.DimensionUnit;
import geometry.Vector2F;

/**
 * The offset and resolution are read in the unit returned by getUnit.
 */
public interface GridSpec {
  /** @return unit size format */
  DimensionUnit getUnit();

  /** @return measurement unit sizing of a grid */
  SizeF getResolution();

  /** @return offset of grid to snap to */
  Vector2F getOffset();
}
