package com.jw.devassist.ui.screens.assistant.pages.hierarchy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;
import com.jw.devassist.ui.screens.assistant.pages.hierarchy.views.HierarchyTreeView;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Window;
import app.resources.ResourceManager;
import app.ui.selection.DepthColorProvider;
import app.ui.selection.HierarchyOverlayView;

import layout.hierarchy.LayoutHierarchyCache;

import presenters.BasePresenter;

import viewstate.ViewStateProvider;

import selection.ViewSelection;
import selection.ViewSelectionHolder;

import events.IntroScreenKey;

public class HierarchyPagePresenter extends BasePresenter {
    static final String TAG = HierarchyPagePresenter.class.getSimpleName();

    /**
     * Holds the page's current selection, fed from both the overlay and the tree view.
     */
    final ViewSelectionHolder viewSelection = new ViewSelectionHolder();
    final ResourceManager resourcesManager;

    @BindView(R.id.hp_content_view)
    ViewGroup contentView;

    @BindView(R.id.hp_hierarchy_tree_view)
    HierarchyTreeView hierarchyTreeView;

    View rootView;
    ViewStateProvider hierarchyView;

    public HierarchyPagePresenter(Context context, ResourceManager resourcesManager) {
        this.resourcesManager = resourcesManager;
        rootView = View.inflate(context, R.layout.page_hierarchy, null);
        ButterKnife.bind(this, rootView);

        // init overlay view
        DepthColorProvider colorProvider = new DepthColorProvider(context);
        // The overlay and the tree share one DepthColorProvider, so a node has the same color in
        // both.
        hierarchyView = new HierarchyOverlayView(context, colorProvider);
        hierarchyView.getViewSelection().addListener(this::onHierarchyViewSelected);

        // init hierarchy tree view
        hierarchyTreeView.setElementColorProvider(colorProvider);
        hierarchyTreeView.getViewSelection().addListener(this::onTreeViewSelected);
    }

    /**
     * Mirrors an overlay selection into the tree. It does not call back into the overlay, which
     * would loop.
     */
    private void onHierarchyViewSelected(AccessibilityNode element, AccessibilityNode oldElement) {
        viewSelection.select(element);
        hierarchyTreeView.setSelectedView(element);
    }

    /**
     * Mirrors a tree selection into the overlay, the counterpart of onHierarchyViewSelected.
     */
    private void onTreeViewSelected(AccessibilityNode element, AccessibilityNode oldElement) {
        viewSelection.select(element);
        hierarchyView.setSelectedView(element);
    }

    @Override
    public void onAttach() {

    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onDetach() {
    }

    @Override
    public ViewSelection getViewSelection() {
        return viewSelection;
    }

    @Override
    public ViewStateProvider getViewStateProvider() {
        return hierarchyView;
    }

    @Override
    public String getScreenKey() {
        return IntroScreenKey.assist_hierarchy_page.name();
    }

    /**
     * Called with the result of getLayoutHierarchy; it may arrive after a newer window has been
     * set.
     */
    private void onLayoutsFetched(LayoutHierarchyCache cache) {
        if (Logger.isDebugLogged())
            Logger.logDebug(TAG, "PackageResourcesManager.fetchLayouts finished with matches: " + cache.getLayoutMatches());
        hierarchyTreeView.setLayoutResources(cache.getLayoutMatches());
    }

    @Override
    public void setSelectedView(AccessibilityNode element) {
        if (Logger.isDebugLogged())
            Logger.logDebug(TAG, "setSelectedView: " + element);

        hierarchyView.setSelectedView(element);
        hierarchyTreeView.setSelectedView(element);
    }

    @Override
    public void setViewHierarchy(@Nullable Window window) {
        if (Logger.isDebugLogged())
            Logger.logDebug(TAG, "setViewHierarchy: " + window);

        hierarchyView.setViewHierarchy(window);
        hierarchyTreeView.setViewHierarchy(window);
        // Layout lookup needs a package name, so a window without a component name shows no layout
        // resources.
        if (window != null && window.getComponentName() != null) {
            final String packageName = window.getComponentName().getPackageName();
            // Only nodes belonging to the window's own package are matched against that package's
            // layouts.
            resourcesManager.getLayoutHierarchy(packageName, window.getNodesByPackage(packageName), this::onLayoutsFetched);
        }

    }
}
