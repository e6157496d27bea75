/*
 * Fills the presenter's content and tree view fields from the inflated page, failing if either id
 * is missing or has the wrong type. unbind clears both fields and can run once, throwing on a
 * second call.
 */
package com.jw.devassist.ui.screens.assistant.pages.hierarchy;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jw.devassist.R;
import com.jw.devassist.ui.screens.assistant.pages.hierarchy.views.HierarchyTreeView;

public class HierarchyPagePresenter_ViewBinding implements Unbinder {
    private HierarchyPagePresenter target;

    public HierarchyPagePresenter_ViewBinding(HierarchyPagePresenter target, View source) {
        this.target = target;

        // Lookups search the inflated root passed as source, while the fields being set live on
        // the presenter, which is not itself a view.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.hp_content_view, "field 'contentView'", ViewGroup.class);
        target.hierarchyTreeView = Utils.findRequiredViewAsType(source, R.id.hp_hierarchy_tree_view, "field 'hierarchyTreeView'", HierarchyTreeView.class);
    }

    @Override
    public void unbind() {
        HierarchyPagePresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.hierarchyTreeView = null;
    }
}
