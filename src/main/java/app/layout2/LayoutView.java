package app.layout2;

import app.ui.units.DensityHelper.DimensionUnit;
import geometry.Anchor;

public interface LayoutView {
  void setUnit(DimensionUnit unit);

  /** Sets frame used as reference for calculating distances and actual bounds positions */
  void setReferenceFrame(LayoutFrameSource frame);

  /**
   * Sets selected frame from {@link LayoutFrameSource} candidates.
   */
  void setSelectedFrame(LayoutFrameSource frame);

  /**
   * Promotes the current selection to be the reference frame.
   */
  void commitSelection();

  /** Sets reference grid */
  void setGrid(GridSpec grid);

  /** Sets selection frame mode, e.g. bounds based on view or image crop */
  void setFrameMode(FrameMode frameMode);

  void applyOffset(Anchor anchor);
}
