/*
 * Draws an overlay for an accessibility node hierarchy in three passes: a fill for the node
 * selection, node outlines, and route labels under nodes that have resources. selectionSet filters
 * the hierarchy's visible nodes with a text-type selector, and one shared colorProvider colors
 * nodes for both the fill and the outlines. setViewHierarchy and setTextPropertyType feed
 * selectionSet, setViewStateResources builds the labels, and onDraw paints them. Labels only show
 * for nodes that selectionSet currently matches.
 */
package app.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.jw.devassist.R;

import accessibility.filter.TextPropertyType;
import accessibility.filter.TextTypeSelectors;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Window;
import app.layout3.Geo;
import app.ui.units.DensityHelper;
import app.util.style.ColorUtils;

import layers.BoundsLayer;
import layers.SelectionLayer;

import ui.label.BaseLabel;
import ui.label.LabelList;
import ui.label.RouteLabel;

import paint.ColoredPaint;
import paint.ColorProvider;

import resources.cache.ResourceIdList;

import observable.ObservableList;

import state.ViewStateProvider;

import java.util.HashMap;
import java.util.Map;

public class StringsView extends ViewStateProvider {
  private static final String TAG = StringsView.class.getSimpleName();
  /**
   * Maps each node to its label. Only setViewStateResources fills it, and a key being present is
   * what makes isHighlighted true.
   */
  private final Map<AccessibilityNode, BaseLabel> viewStates = new HashMap<>();
  /**
   * Holds the same labels as viewStates for frame and dirty tracking; the two are cleared and
   * filled together.
   */
  private final LabelList<BaseLabel> layerGroup = new LabelList<>();
  private final DensityHelper textMetrics;
  private final SelectionLayer.PaintProvider selectionPaintProvider;
  private final BaseLabel.Style itemPaintProvider;
  private final ObservableList<AccessibilityNode> selectionSet;
  private final SelectionLayer selectionLayer;
  private final BoundsLayer paintLayer;

  public StringsView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    setLayerType(LAYER_TYPE_HARDWARE, null);
    textMetrics = new DensityHelper(context);
    // Colors are resolved once at construction. The provider returns null for a node that is
    // neither highlighted nor selectable.
    final ColorProvider<AccessibilityNode> colorProvider = new ColorProvider<AccessibilityNode>() {
      final int highlightColor;
      final int selectableColor;
      {
        highlightColor = ColorUtils.resolveDefaultColor(context, R.color.strings_highlight);
        selectableColor = ColorUtils.resolveDefaultColor(context, R.color.strings_selectable);
      }

      @Override
      public Integer colorFor(AccessibilityNode item) {
        // Highlight is checked first because a highlighted node also matches the selector. For
        // example, a matching node with a label gets highlightColor, a matching node without one
        // gets selectableColor, and a non-matching node gets null.
        if (isHighlighted(item)) {
          return highlightColor;
        }
        if (isSelectable(item)) {
          return selectableColor;
        }
        return null;
      }
    };
    selectionPaintProvider = new SelectionLayer.PaintProvider() {
      {
        paint = new ColoredPaint<>(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtils.resolveDefaultColor(context, R.color.chart_fill));
        paint.setStyle(Paint.Style.FILL);
        paint.setColorProvider(colorProvider);
      }
    };
    // Label sizes are converted from dp to pixels once: text 12, corner radius 8, horizontal
    // padding 4, vertical padding 1. textPaint copies middlePaint, so it shares the text size and
    // left alignment and differs only in color.
    itemPaintProvider = new BaseLabel.Style() {
      {
        middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middlePaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.strings_label_middle));
        middlePaint.setTextSize(textMetrics.dpToPxRounded(12));
        middlePaint.setTextAlign(Paint.Align.LEFT);
        textPaint = new Paint(middlePaint);
        textPaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.strings_label_foreground));
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ColorUtils.resolveDefaultColor(context, R.color.strings_label_background));
        cornerRadius = textMetrics.dpToPxRounded(8);
        paddingX = textMetrics.dpToPxRounded(4);
        paddingY = textMetrics.dpToPxRounded(1);
      }
    };
    // Starts with the Text selector and no source; nodes arrive when a hierarchy is set.
    selectionSet = new ObservableList<>(TextTypeSelectors.Text);
    selectionLayer = new SelectionLayer(selectionPaintProvider, this);
    // Registers the fill layer for changes to the view's selection, so it tracks selection without
    // being re-fed here.
    getViewSelection().addListener(selectionLayer);
    paintLayer = new BoundsLayer(new OutlinePaintProvider(context, ColorUtils.resolveDefaultColor(context, R.color.chart_outline), colorProvider),
        new BoundsLayer.OutlinePaintProvider(context, ColorUtils.resolveDefaultColor(context, R.color.chart_outline), colorProvider));
  }

  protected boolean isSelectable(AccessibilityNode item) {
    return selectionSet.matches(item);
  }

  protected boolean isHighlighted(AccessibilityNode item) {
    return selectionSet.matches(item) && viewStates.containsKey(item);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Nothing is drawn until a hierarchy is set. The order stacks the fill under the outlines,
    // with labels on top. Iterating selectionSet keeps labels of nodes that the current selector
    // filters out hidden.
    if (getViewHierarchy() != null) {
      layerGroup.isActive();
      selectionLayer.draw(canvas);
      paintLayer.draw(canvas);
      for (AccessibilityNode accessibilityNode : selectionSet.getItems()) {
        BaseLabel resourceLabel = viewStates.get(accessibilityNode);
        if (resourceLabel != null) {
          resourceLabel.draw(canvas);
        }
      }
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The frame uses the view's position in its parent, not its own zero-based size.
    layerGroup.setFrame(getLeft(), getTop(), getRight(), getBottom());
  }

  /**
   * The set is cleared before the source and selector are swapped, then the view is invalidated to
   * redraw with the new filter.
   */
  public void setTextPropertyType(TextPropertyType textPropertyType) {
    selectionSet.clear();
    selectionSet.setSource(getViewHierarchy() == null ? null : getViewHierarchy().getVisibleNodes());
    selectionSet.setSelector(TextTypeSelectors.fromSource(textPropertyType));
    invalidate();
  }

  @Override
  public void setViewHierarchy(Window viewHierarchy) {
    super.setViewHierarchy(viewHierarchy);
    // A null hierarchy clears both node lists of the outline layer instead of leaving stale nodes.
    paintLayer.setVisibleNodes(viewHierarchy == null ? null : viewHierarchy.getVisibleNodes());
    paintLayer.setAllNodes(viewHierarchy == null ? null : viewHierarchy.getAllNodes());
    selectionSet.setSource(getViewHierarchy() != null ? getViewHierarchy().getVisibleNodes() : null);
    invalidate();
  }

  /**
   * Rebuilds every label from scratch, dropping the earlier ones. A node mapped to null or to an
   * empty list gets no label and so is not highlighted. Each label is offset from the bottom
   * center of the node's mapped bounds and anchored at its own top center, so it hangs just below
   * the node.
   */
  public void setViewStateResources(Map<AccessibilityNode, ResourceIdList> result) {
    viewStates.clear();
    layerGroup.clear();
    for (Map.Entry<AccessibilityNode, ResourceIdList> entry : result.entrySet()) {
      AccessibilityNode key = entry.getKey();
      ResourceIdList value = entry.getValue();
      // Only nodes with at least one resource get a label
      if (value != null && value.size() > 0) {
        RouteLabel routeLabel = new RouteLabel(getContext(), itemPaintProvider);
        routeLabel.setOffsetFrom(key.getBounds().mappedBounds, Geo.BOTTOM_CENTER);
        routeLabel.setAnchorFrom(Geo.TOP_CENTER);
        routeLabel.setRouteLabel(value, false);
        viewStates.put(key, routeLabel);
        layerGroup.add(routeLabel);
      }
    }
    // Marked dirty after all labels are added, so the group handles the whole new set at once.
    layerGroup.markDirty();
    invalidate();
  }

  /**
   * Outline paint that strokes nodes matching selectionSet at 2 dp and all other nodes at width 0,
   * which Android draws as a one-pixel hairline.
   */
  public class OutlinePaintProvider extends BoundsLayer.NodePaintProvider {
    protected final DensityHelper metrics;

    public OutlinePaintProvider(Context context, int color, ColorProvider<AccessibilityNode> colorProvider) {
      super(context, color, colorProvider);
      metrics = DensityHelper.of(context);
    }

    @Override
    public Paint paintFor(AccessibilityNode item) {
      Paint paint = super.paintFor(item);
      if (paint != null) {
        if (selectionSet.matches(item)) {
          paint.setStrokeWidth(metrics.dpToPx(2.0f));
        } else {
          paint.setStrokeWidth(0.0f);
        }
      }
      return paint;
    }
  }
}
