/*
 * Immutable grid description made of an offset, a resolution and a unit, created through
 * LayoutGridBuilder because the constructor is private. Equality and hashing cover all three
 * fields, so two grids built with the same resolution and unit compare equal and hash alike.
 */
package app.layout2;

import android.util.SizeF;

import app.ui.units.DensityHelper;
import geometry.Vector2F;

public final class LayoutGrid implements GridSpec {
  @Override
  public DensityHelper.DimensionUnit getUnit() {
    return unit;
  }

  @Override
  public SizeF getResolution() {
    return resolution;
  }

  /** offset of grid to snap to */
  private final Vector2F offset;
  private final SizeF resolution;
  private final DensityHelper.DimensionUnit unit;

  private LayoutGrid(Vector2F offset, SizeF resolution, DensityHelper.DimensionUnit unit) {
    // A null offset becomes Vector2F.ZERO, so getOffset never returns null.
    this.offset = offset != null ? offset : Vector2F.ZERO;
    this.resolution = resolution;
    this.unit = unit;
  }


  public static LayoutGridBuilder builder() {
    return new LayoutGridBuilder();
  }

  @Override
  public Vector2F getOffset() {
    return offset;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LayoutGrid)) {
      return false;
    }
    LayoutGrid other = (LayoutGrid) o;
    Vector2F thisOffset = getOffset();
    Vector2F otherOffset = other.getOffset();
    // Each field is compared null-safely: both null counts as equal, one null as different.
    if (thisOffset == null ? otherOffset != null : !thisOffset.equals(otherOffset)) {
      return false;
    }
    SizeF thisResolution = getResolution();
    SizeF otherResolution = other.getResolution();
    if (thisResolution == null ? otherResolution != null : !thisResolution.equals(otherResolution)) {
      return false;
    }
    DensityHelper.DimensionUnit thisUnit = getUnit();
    DensityHelper.DimensionUnit otherUnit = other.getUnit();
    if (thisUnit == null ? otherUnit != null : !thisUnit.equals(otherUnit)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    Vector2F thisOffset = getOffset();
    // Each field folds in as result*59 plus its hash, and a null field adds 43; with hashes a, b
    // and c the result is ((59 + a)*59 + b)*59 + c.
    result = result * 59 + (thisOffset == null ? 43 : thisOffset.hashCode());
    SizeF thisResolution = getResolution();
    result = result * 59 + (thisResolution == null ? 43 : thisResolution.hashCode());
    DensityHelper.DimensionUnit thisUnit = getUnit();
    result = result * 59 + (thisUnit == null ? 43 : thisUnit.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "LayoutGrid(offset=" + getOffset() + ", resolution=" + getResolution() + ", unit=" + getUnit() + ")";
  }

  public static class LayoutGridBuilder {
    private Vector2F offset;
    private SizeF resolution;
    private DensityHelper.DimensionUnit unit;

    /**
     * Package-private, so outside code gets a builder from LayoutGrid.builder().
     */
    LayoutGridBuilder() {

    }

    /**
     * Fields left unset reach the constructor as null; only the offset is replaced by a default.
     */
    public LayoutGrid build() {
      return new LayoutGrid(offset, resolution, unit);
    }

    /**
     * Each setter returns this so calls chain, as in the presenter's 8x8 dp grid.
     */
    public LayoutGridBuilder resolution(SizeF resolution) {
      this.resolution = resolution;
      return this;
    }

    public LayoutGridBuilder unit(DensityHelper.DimensionUnit unit) {
      this.unit = unit;
      return this;
    }

    @Override
    public String toString() {
      return "LayoutGrid.LayoutGridBuilder(offset=" + this.offset + ", resolution=" + this.resolution + ", unit=" + this.unit + ")";
    }
  }
}
