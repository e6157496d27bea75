/*
 * Presents the element page: a hierarchy overlay, the path to the selected node, and a sectioned
 * list of that node's attributes. setViewHierarchy starts two loads, one for the activity theme
 * and one for the layout matches of the window's package nodes. A selection change is pushed into
 * selectionBinder, whose listener onViewSelected picks the first matched layout and asks for
 * styled attributes. The answer comes back to updateAttributes, which drops it if the selection
 * has changed in the meantime. Pins stay in step with the shared AttributeSelector only while the
 * page is shown, from onShow to onHide.
 */
package com.jw.devassist.ui.screens.assistant.pages.element;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Node;
import app.accessibility.tree.Window;
import app.analytics.Analytics;
import app.observable.FieldObservable;
import app.resources.ResourceManager;
import app.style.SourceAttributesCache;
import app.ui.list.SectionedListAdapter;
import app.ui.selection.DepthColorProvider;
import app.ui.selection.HierarchyOverlayView;
import attribute.Attribute;
import attribute.AttributeManager;
import attribute.AttributeSelector;
import attribute.AttributeValue;
import layout.hierarchy.LayoutHierarchyCache;
import layout.hierarchy.ViewLayoutPosition;
import layout.hierarchy.ViewLayoutProperties;
import resources.cache.ResourceId;
import resources.cache.ResourceIdList;
import view.animation.AnimationHelper;
import view.animation.Direction;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;
import com.jw.devassist.ui.properties.adapters.DataSourceListener;
import com.jw.devassist.ui.screens.assistant.pages.element.views.ElementPathPropertyAdapter;
import com.jw.devassist.ui.screens.assistant.pages.element.views.ElementPathPropertyView;

import app.cache3.ActivityCache;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import presenters.BasePresenter;

import app.inspector.PrimaryDataSource;
import app.inspector.SecondaryDataSource;

import toast.Toaster;

import state.ViewStateProvider;

import selection.ViewSelection;

import events.EventName;
import events.EventType;
import events.IntroScreenKey;
import events.ParamKey;

public class ElementPagePresenter extends BasePresenter
    implements ViewSelection.Listener, AttributeManager.SelectionListener {
  private static final String logTag = "ElementPagePresenter";

  final ResourceManager appDataSource;
  /**
   * A pin set shared beyond this page; the page listens to it only between onShow and onHide.
   */
  final AttributeSelector attributePinner;

  ViewStateProvider viewDelegate;
  @BindView(R.id.element_path_property_view) ElementPathPropertyView elementPathPropertyView;
  @BindView(R.id.content_view) ViewGroup contentView;
  @BindView(R.id.content_overlay_no_view_state) ViewGroup contentOverlayNoViewState;
  @BindView(R.id.attributes_recycler_view) RecyclerView attributesRecyclerView;
  final ElementPathPropertyAdapter pathAdapter;
  final SectionedListAdapter attributesAdapter;

  /**
   * Holds the current selected node; setValue notifies each listener through notifyListener, and
   * getValue is the reference that callbacks check to see if they are stale.
   */
  final FieldObservable<DataSourceListener<AccessibilityNode>, AccessibilityNode>
      selectionBinder = new FieldObservable<DataSourceListener<AccessibilityNode>, AccessibilityNode>() {
    @Override
    protected void notifyListener(DataSourceListener<AccessibilityNode> listener, AccessibilityNode newValue) {
      listener.onDataSourceChanged(newValue);
    }
  };
  /**
   * Maps nodes to their matched layout positions; it starts empty and is reset to empty when the
   * window or its component is missing, so a lookup for an unmatched node returns null.
   */
  Map<Node, ViewLayoutProperties> viewMatches = Collections.emptyMap();
  /**
   * Null until onActivityInfoLoaded runs, and cleared along with viewMatches.
   */
  ResourceId activityTheme;

  /**
   * Lets showPinHintOnce show the toast at most once for each presenter instance.
   */
  boolean pinHintShown = false;

  final int defaultElementColor;
  /**
   * Accent color for the current selection; it falls back to defaultElementColor when nothing is
   * selected.
   */
  int currentColor;
  final int highlightColor;
  View rootView;
  /**
   * Shared by the overlay and the path view, so a node gets the same depth color in both.
   */
  final DepthColorProvider elementColorProvider;

  public ElementPagePresenter(Context context, ResourceManager dataSource, AttributeSelector pinner) {
    this.appDataSource = dataSource;
    this.attributePinner = pinner;
    rootView = View.inflate(context, R.layout.assistant_page_element, null);
    // Must follow inflate and come before any bound field is used below.
    ButterKnife.bind(this, rootView);
    elementColorProvider = new DepthColorProvider(context);
    viewDelegate = new HierarchyOverlayView(context, elementColorProvider);
    viewDelegate.getViewSelection().addListener(this);

    pathAdapter = new ElementPathPropertyAdapter(context);
    elementPathPropertyView.setElementColorProvider(elementColorProvider);
    elementPathPropertyView.setSelected(true);
    // Tapping an item in the path selects that node through the overlay delegate.
    elementPathPropertyView.setNavigationListener(item -> selectView(item));
    elementPathPropertyView.setAdapter(pathAdapter);
    attributesAdapter = new SectionedListAdapter(context,
      new PrimaryDataSource(context), new SecondaryDataSource());
    // Long-press pins go to the shared selector; header and footer toggles expand sections; footer
    // item clicks reload attributes for the chosen layout.
    attributesAdapter.setItemToggleListener((item, selected) -> onAttributePinned(attributePinner, item, selected));
    attributesAdapter.setHeaderListener(expanded -> onRuntimeExpandChanged(context, expanded));
    attributesAdapter.setSecondaryHeaderListener(expanded -> onSourceExpandChanged(context, expanded));
    attributesAdapter.setFooterListener(element -> onPathElementClicked(element));
    attributesRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    attributesRecyclerView.setAdapter(attributesAdapter);

    defaultElementColor = context.getColor(R.color.element_default_color);
    currentColor = defaultElementColor;
    highlightColor = context.getColor(R.color.element_highlight_color);
    // Registered last, after the adapters and colors it uses are ready.
    selectionBinder.addListener(value -> onViewSelected(value));
  }

  @Override public View getView() { return rootView; }

  @Override public String getScreenName() { return IntroScreenKey.assist_element_page.name(); }

  @Override
  public void onShow() {
    // Both onShow and onHide refresh the adapter's pinned keys, so the list matches pins that
    // changed while this page was not listening.
    attributesAdapter.setSelectedKeys(attributePinner.getSelected());
    attributePinner.addListener(this);
  }

  @Override
  public void onHide() {
    attributesAdapter.setSelectedKeys(attributePinner.getSelected());
    attributePinner.removeListener(this);
  }

  @Override
  public void onSelectedViewChanged(AccessibilityNode newValue, AccessibilityNode oldValue) {
    // The no-view overlay fades in when nothing is selected and fades out when a view is.
    AnimationHelper.fade(newValue == null ? Direction.In : Direction.Out,
      contentOverlayNoViewState, null);
    // Routes the new node, or null, to onViewSelected through the binder.
    selectionBinder.setValue(newValue);
  }

  @Override
  public ViewSelection getViewSelection() {
    return viewDelegate.getViewSelection();
  }

  @Override
  public void onChanged(Attribute attr, boolean selected) {
    // Shows pin changes made elsewhere while the page is visible.
    attributesAdapter.setItemSelected(attr, selected);
  }

  @Override public ViewStateProvider getViewStateProvider() { return viewDelegate; }

  @Override
  public void setSelectedView(AccessibilityNode node) {
    viewDelegate.setSelectedView(node);
  }

  @Override
  public void setViewHierarchy(Window window) {
    Logger.d(logTag, "setViewHierarchy: " + window);
    viewDelegate.setViewHierarchy(window);
    // Both loads run only when the window has a component; each result is handled by its own
    // callback, onActivityInfoLoaded or onLayoutsFetched.
    if (window != null && window.getComponentName() != null) {
      String packageName = window.getComponentName().getPackageName();
      appDataSource.getActivityResource(window.getComponentName(), value -> onActivityInfoLoaded(value));
      // Only the nodes belonging to the activity's package are sent for layout matching.
      appDataSource.getLayoutHierarchy(packageName, window.getNodesByPackage(packageName),
        value -> onLayoutsFetched(value)
      );
    } else {
      // Clears the cached matches and theme but does not rebind the attribute list.
      viewMatches = Collections.emptyMap();
      activityTheme = null;
    }
  }

  /**
   * Returns the layout of the first matched position, e.g. with three matches it uses
   * positions.get(0); it returns null for an unmatched node, a null list or an empty list.
   */
  private ResourceId getElementForView(AccessibilityNode selectedView) {
    ViewLayoutProperties properties = viewMatches.get(selectedView);
    List<ViewLayoutPosition> positions = properties != null ? properties.getMatchedLayoutPositions() : null;
    return positions != null && positions.size() > 0 ? positions.get(0).getLayout() : null;
  }

  private void selectView(AccessibilityNode element) {
    viewDelegate.setSelectedView(element);
  }

  /**
   * Static, so the selector is passed in; it records the pin and logs the new state together with
   * the attribute key.
   */
  private static void onAttributePinned(AttributeSelector pinner, AttributeValue item, boolean selected) {
    pinner.setSelected(item.attribute, selected);
    Analytics.logItemEvent(EventType.select, EventName.assist_element_pinAttribute,
        Analytics.createParameter(ParamKey.boolean_value, selected),
        Analytics.createParameter(ParamKey.attribute_key, item.attribute.getKey())
    );
  }

  private void onRuntimeExpandChanged(Context context, boolean expanded) {
    // The hint appears only when setHeaderExpanded returns true and the section is being expanded;
    // the analytics event is logged either way.
    if (attributesAdapter.setHeaderExpanded(expanded) && expanded) showPinHintOnce(context);
    Analytics.logItemEvent(EventType.select, EventName.assist_element_expandRuntimeAttribute,
        Analytics.createParameter(ParamKey.boolean_value, expanded));
  }

  private void onSourceExpandChanged(Context context, boolean expanded) {
    if (attributesAdapter.setFooterExpanded(expanded) && expanded) showPinHintOnce(context);
    Analytics.logItemEvent(EventType.select, EventName.assist_element_expandSourceAttribute,
        Analytics.createParameter(ParamKey.boolean_value, expanded));
  }

  /**
   * A footer click reloads the attributes for the current selection using the chosen layout
   * resource instead of the first match.
   */
  private void onPathElementClicked(ResourceId value) {
    updateAttributesFor(selectionBinder.getValue(), value);
  }

  private void onViewSelected(AccessibilityNode v) {
    // The color is set before the update so updateAttributes and the fallback branch use this
    // node's color.
    currentColor = v != null ? elementColorProvider.colorFor(v) : defaultElementColor;
    pathAdapter.setData(v);
    ResourceId leafElement = getElementForView(v);
    updateAttributesFor(v, leafElement);
  }

  private void onActivityInfoLoaded(ActivityCache value) {
    activityTheme = value.getTheme();
  }

  private void onLayoutsFetched(LayoutHierarchyCache value) {
    // The message, which includes the whole cache, is built only when Logger.d() returns true.
    if (Logger.d()) Logger.d(logTag, "PackageResourcesManager.fetchLayouts finished with view matches: " + value);
    viewMatches = value.getViewMatches();
    // Sets the current selection again after the matches change; onViewSelected, the listener,
    // reads viewMatches.
    selectionBinder.setValue(selectionBinder.getValue());
  }

  /**
   * The check uses identity (==), so a result for a node that is no longer selected is dropped,
   * even if it equals the current one; value is dereferenced, so it must be non-null.
   */
  private void updateAttributes(
      AccessibilityNode viewFor,
      ViewLayoutProperties viewLayoutProperties,
      SourceAttributesCache value) {
    // verify this request is still current
    if (selectionBinder.getValue() == viewFor) {
      // The layouts of the matched properties set the order of resource variants; null when the
      // node had no match.
      ResourceIdList sortOrder = viewLayoutProperties != null ? viewLayoutProperties.getLayouts() : null;
      Map<Attribute, AttributeValue> attrs = value.getAttributes();
      attributesAdapter.setAccentColor(currentColor);
      attributesAdapter.setAccessibilityNode(viewFor);
      attributesAdapter.setResourceVariants(sortOrder);
      attributesAdapter.setSecondaryData(attrs);
    }
  }

  private void showPinHintOnce(Context context) {
    // The flag is set before showing the toast, so repeated expands do not toast again.
    if (!pinHintShown) {
      pinHintShown = true;
      Toaster.makeText(context, "Long press a row to pin the attribute.").show();
    }
  }

  /**
   * With no matched element, the adapter gets the node with no resource variants and no
   * secondary data; a null view changes nothing.
   */
  private void updateAttributesFor(AccessibilityNode viewFor, ResourceId elementId) {
    // When both are set, the matched position may still be null, and it is passed on as is; the
    // answer returns to updateAttributes, which checks that viewFor is still selected.
    if (viewFor != null && elementId != null) {
      ViewLayoutProperties viewPositions = viewMatches.get(viewFor);
      ViewLayoutPosition matchedPosition = viewPositions != null ? viewPositions.findPositionFor(elementId) : null;
      // activityTheme may still be null if the activity info has not loaded yet.
      appDataSource.getViewStyledAttributes(matchedPosition, activityTheme,
        value -> updateAttributes(viewFor, viewPositions, value)
      );
    } else if (viewFor != null) {
      // A node with no matched element is shown with empty resource variants and no secondary
      // data, in the current accent color.
      attributesAdapter.setAccentColor(currentColor);
      attributesAdapter.setAccessibilityNode(viewFor);
      attributesAdapter.setResourceVariants(ResourceIdList.empty());
      attributesAdapter.setSecondaryData(null);
    }
  }
}
