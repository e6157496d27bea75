package com.jw.devassist.ui.screens.assistant.pages.hierarchy.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import colors.ColorProvider;

import hierarchy.HierarchyView;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.Node;
import app.accessibility.tree.Window;

import layout.hierarchy.ViewLayoutResources;

import selection.ViewSelection;

import app.ui.selection.ElementTreeAdapter;

import java.util.Map;

/**
 * Recycler-based view of an accessibility hierarchy; every HierarchyView call is forwarded to one
 * ElementTreeAdapter created with this view.
 */
public class HierarchyTreeView extends RecyclerView implements HierarchyView {

    private ElementTreeAdapter adapter;

    public HierarchyTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(OrientationHelper.VERTICAL);
        setLayoutManager(lm);

        adapter = new ElementTreeAdapter(this);

        // The adapter exists even in the layout editor, but is attached only at runtime, so the
        // editor preview never draws tree rows.
        if (!isInEditMode()) {
            setAdapter(adapter);
        }

        // Tells the RecyclerView that adapter changes do not change this view's own size, so it
        // can skip re-measuring itself on updates.
        setHasFixedSize(true);
    }

    @Override
    public ViewSelection getViewSelection() {
        return adapter.getViewSelection();
    }

    public void setElementColorProvider(ColorProvider<AccessibilityNode> elementColorProvider) {
        adapter.setColorProvider(elementColorProvider);
    }

    public void setLayoutResources(Map<Node, ViewLayoutResources> layoutResourceMap) {
        adapter.setStyles(layoutResourceMap);
    }

    @Override
    public void setSelectedView(AccessibilityNode element) {
        adapter.setSelectedView(element);
    }

    @Override
    public void setViewHierarchy(Window hierarchy) {
        adapter.setViewHierarchy(hierarchy);
    }
}
