/*
 * Drives the layout inspection page by holding the selected frame, the reference frame, the grid,
 * the unit and the frame mode. Every change is pushed to both the LayoutToolboxView returned by
 * getView and the CropImageView that draws the selection. View selection events arrive from the
 * CropImageView's ViewSelection and become a selected frame. The window hierarchy supplies the
 * display, window and content frames offered as reference candidates. Each setter acts only when
 * the value differs, then updates both views so they show the same state.
 */
package app.layout2;

import android.content.Context;
import android.graphics.RectF;
import android.util.SizeF;
import android.view.View;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Window;
import app.crop2.CropInfo;
import app.crop2.CropInfos;
import app.crop4.CropImageView;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.screens.assistant.pages.layout.views.LayoutToolboxView;

import app.ui.units.DensityHelper.DimensionUnit;
import geometry.Anchor;
import presenters.BasePresenter;
import events.IntroScreenKey;
import selection.ViewSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class LayoutPresenter extends BasePresenter implements LayoutView, ViewSelection.Listener {
  public static final FrameMode DEFAULT_FRAME_MODE = FrameMode.View;
  public static final DimensionUnit DEFAULT_UNIT = DimensionUnit.dp;

  static final String TAG = LayoutPresenter.class.getSimpleName();
  static final List<FrameMode> FRAME_MODES;
  static final List<GridSpec> GRIDS;
  static final List<DimensionUnit> UNITS;

  final Context context;
  final LayoutToolboxView toolbox;
  final CropImageView selectionPresenter;

  Window viewHierarchy;
  /**
   * Registered in setupSelection alongside this presenter itself, so a selection change reaches
   * both onViewSelected and onSelectedViewChanged.
   */
  final ViewSelection.Listener viewSelectionListener = (curr, prev) -> {
    onViewSelected(curr, prev);
  };
  GridSpec grid;
  DimensionUnit unit;
  FrameMode frameMode;
  /**
   * Display, window and content frames taken from the current hierarchy; null when there is none.
   */
  CropInfo primaryFrame;
  CropInfo secondaryFrame;
  CropInfo tertiaryFrame;
  CropInfo referenceFrame;
  CropInfo selectedFrame;
  /**
   * Candidates shown in the toolbox: a view-bounds frame for the selection, and the hierarchy
   * frames other than the current reference.
   */
  List<LayoutFrameSource> selectedViewFrames = new ArrayList<>();
  List<LayoutFrameSource> referenceFrames = new ArrayList<>();

  public LayoutPresenter(Context context) {
    this.context = context;
    grid = null;
    unit = DEFAULT_UNIT;
    frameMode = DEFAULT_FRAME_MODE;
    // Both views must exist before setupToolbox and setupSelection, which push the initial null
    // grid and frames, the dp unit and View mode into them.
    toolbox = new LayoutToolboxView(context);
    selectionPresenter = new CropImageView(context);
    setupToolbox();
    setupSelection();
    toolbox.setPresenter(this);
    selectionPresenter.setPresenter(this);
    selectionPresenter.getViewSelection().addListener(this);
  }

  private void onViewSelected(AccessibilityNode curr, AccessibilityNode prev) {
    setSelectedView(curr);
  }

  private void setupToolbox() {
    toolbox.setSupportedFrameModes(FRAME_MODES);
    toolbox.setSupportedGrids(GRIDS);
    toolbox.setSupportedUnits(UNITS);
    toolbox.setGrid(grid);
    toolbox.setUnit(unit);
    toolbox.setReferenceFrame(referenceFrame, referenceFrames);
    toolbox.setSelectedFrame(selectedFrame, selectedViewFrames);
    toolbox.updateRelationDistances(selectedFrame, referenceFrame);
    toolbox.setFrameMode(frameMode);
  }

  private void setupSelection() {
    selectionPresenter.setGrid(grid);
    selectionPresenter.setUnit(unit);
    selectionPresenter.setReferenceFrame(referenceFrame);
    selectionPresenter.setSelectedFrame(selectedFrame);
    selectionPresenter.setFrameMode(frameMode);
    selectionPresenter.getViewSelection().addListener(viewSelectionListener);
  }

  private void updateFrames() {
    Window hierarchy = viewHierarchy;
    // Clearing the frames on a null hierarchy keeps the frames of a previous window from being
    // offered.
    if (hierarchy != null) {
      primaryFrame = CropInfos.ofDisplay(hierarchy.getDisplay());
      secondaryFrame = CropInfos.ofWindow(hierarchy.getRootNode());
      tertiaryFrame = CropInfos.ofContent(hierarchy.getContentNode());
    } else {
      primaryFrame = null;
      secondaryFrame = null;
      tertiaryFrame = null;
    }
  }

  private void rebuildReferenceFrames() {
    referenceFrames.clear();
    // The current reference is left out, so with the window frame as reference the list holds only
    // the display and content frames.
    if (primaryFrame != null && !primaryFrame.equals(referenceFrame)) {
      referenceFrames.add(primaryFrame);
    }
    if (secondaryFrame != null && !secondaryFrame.equals(referenceFrame)) {
      referenceFrames.add(secondaryFrame);
    }
    if (tertiaryFrame != null && !tertiaryFrame.equals(referenceFrame)) {
      referenceFrames.add(tertiaryFrame);
    }
  }

  private void rebuildSelectedFrames() {
    if (selectedFrame != null) {
      RectF frame = selectedFrame.getFrame().getBounds();
      AccessibilityNode source = selectedFrame.getView();
      if (source != null) {
        // A view-bounds candidate is offered only while the selected frame's bounds differ from
        // its source view's bounds, for example after a crop or an offset.
        if (!Objects.equals(frame, CropInfo.getSourceBounds(source))) {
          for (LayoutFrameSource viewFrame : selectedViewFrames) {
            // Identity match on the node: if the candidate for this view is already listed, the
            // list stays as it is.
            if (viewFrame.getView() == source) {
              return;
            }
          }
          selectedViewFrames.clear();
          selectedViewFrames.add(CropInfos.ofSource(source));
          return;
        }
      }
    }
    // No selection, no source view, or bounds matching the view all leave no candidates.
    selectedViewFrames.clear();
  }

  @Override
  public void onShow() {

  }

  @Override
  public View getView() {
    return toolbox;
  }

  @Override
  public void onHide() {

  }

  @Override
  public void setFrameMode(FrameMode frameMode) {
    if (this.frameMode != frameMode) {
      this.frameMode = frameMode;
      // Both modes forward the same way; a FrameMode constant added later reaches the default and
      // throws an Error.
      switch (this.frameMode) {
        case View:
        case Crop:
          toolbox.setFrameMode(this.frameMode);
          selectionPresenter.setFrameMode(this.frameMode);
          break;
        default:
          throw new Error("Not implemented case");
      }
    }
  }

  @Override
  public void commitSelection() {
    if (selectedFrame != null) {
      // The selection becomes the new reference and is then cleared, so the toolbox and the image
      // view receive a null selected frame.
      referenceFrame = selectedFrame;
      selectedFrame = null;
      rebuildReferenceFrames();
      toolbox.setSelectedOverReferenceFrame(referenceFrame, referenceFrames);
      toolbox.updateRelationDistances(selectedFrame, referenceFrame);
      selectionPresenter.setSelectedFrame(selectedFrame);
      selectionPresenter.setReferenceFrame(referenceFrame);
      // Committing in Crop mode returns to View mode.
      if (frameMode == FrameMode.Crop) {
        setFrameMode(FrameMode.View);
      }
    }
  }

  @Override
  public void onSelectedViewChanged(AccessibilityNode current, AccessibilityNode last) {
    setSelectedFrame(CropInfos.ofSource(current));
  }

  @Override
  public void setGrid(GridSpec grid) {
    if (this.grid != grid) {
      this.grid = grid;
      toolbox.setGrid(this.grid);
      selectionPresenter.setGrid(this.grid);
    }
  }

  @Override
  public ViewSelection getViewSelection() {
    return selectionPresenter.getViewSelection();
  }

  @Override
  public void setReferenceFrame(LayoutFrameSource frame) {
    // Compared by identity against the stored value, which is the result of CropInfos.copyOf
    // rather than the argument itself.
    if (referenceFrame != frame) {
      referenceFrame = CropInfos.copyOf(frame);
      rebuildReferenceFrames();
      toolbox.setReferenceFrame(referenceFrame, referenceFrames);
      toolbox.updateRelationDistances(selectedFrame, referenceFrame);
      selectionPresenter.setReferenceFrame(referenceFrame);
    }
  }

  @Override
  public void setSelectedFrame(LayoutFrameSource frame) {
    if (selectedFrame != frame) {
      // Candidates are rebuilt before the toolbox update, which shows them together with the new
      // frame.
      selectedFrame = CropInfos.copyOf(frame);
      rebuildSelectedFrames();
      toolbox.setSelectedFrame(selectedFrame, selectedViewFrames);
      toolbox.updateRelationDistances(selectedFrame, referenceFrame);
      selectionPresenter.setSelectedFrame(selectedFrame);
    }
  }

  @Override
  public void setUnit(DimensionUnit unit) {
    if (this.unit != unit) {
      this.unit = unit;
      toolbox.setUnit(this.unit);
      selectionPresenter.setUnit(this.unit);
    }
  }

  @Override
  public void applyOffset(Anchor anchor) {
    if (selectedFrame != null) {
      // The selected frame's bounds change in place, then candidates are rebuilt because the new
      // bounds may now differ from the source view's.
      selectedFrame.setBounds(anchor.getBounds());
      rebuildSelectedFrames();
      toolbox.setSelectedFrame(selectedFrame, selectedViewFrames);
      toolbox.updateRelationDistances(selectedFrame, referenceFrame);
      selectionPresenter.setSelectedFrame(selectedFrame);
    }
  }

  @Override
  public String getScreenName() {
    return IntroScreenKey.assist_layout_page.name();
  }

  @Override
  public void setSelectedView(AccessibilityNode view) {
    selectionPresenter.setSelectedView(view);
  }


  @Override
  public void setViewHierarchy(final Window hierarchy) {
    Logger.d(TAG, "setViewHierarchy: " + hierarchy);
    // The image view receives every hierarchy, even an unchanged one; frames and the reference
    // reset only on a new one.
    selectionPresenter.setViewHierarchy(hierarchy);
    if (hierarchy != viewHierarchy) {
      viewHierarchy = hierarchy;
      updateFrames();
      // The window frame, or null when the hierarchy is null, becomes the reference.
      setReferenceFrame(secondaryFrame);
    }
  }

  @Override
  public CropImageView getViewStateProvider() {
    return selectionPresenter;
  }

  static {
    // Runs after the DEFAULT_ constants above are set, so they are usable here; FRAME_MODES is
    // [View, Crop].
    FRAME_MODES = Collections.unmodifiableList(Arrays.asList(DEFAULT_FRAME_MODE,
                                          FrameMode.Crop));
    // The null entry offers the no-grid choice that matches the initial null grid; the others are
    // 8x8 and 16x16 dp grids.
    GRIDS = Collections.unmodifiableList(Arrays.<GridSpec>asList(null,
                                    LayoutGrid.builder()
                                      .resolution(new SizeF(8, 8))
                                      .unit(DEFAULT_UNIT)
                                      .build(),
                                    LayoutGrid.builder()
                                      .resolution(new SizeF(16, 16))
                                      .unit(DEFAULT_UNIT)
                                      .build()));
    // Units offered, dp first as the default, then sp and px.
    UNITS = Collections.unmodifiableList(Arrays.asList(DEFAULT_UNIT,
                                    DimensionUnit.sp,
                                    DimensionUnit.px));

  }
}
