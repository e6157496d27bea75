/*
 * Base for property adapters whose data is an AccessibilityNode; it keeps the Context it was built
 * with and, for edit-mode previews, fills in a sample node.
 */
package com.jw.devassist.ui.screens.assistant.pages.element.views;

import android.content.Context;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.adapters.DataPropertyAdapter;
import com.jw.devassist.ui.properties.PropertyView;

import app.accessibility.tree.AccessibilityNode;

import samples.SampleElements;

@KeepNotObfuscated
public abstract class ViewStatePropertyAdapter<Value, View extends PropertyView<Value>>
        extends DataPropertyAdapter<AccessibilityNode, Value, View> {

    private final Context context;

    public ViewStatePropertyAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Supplies the shared sample element so that the preview shows content without a live window.
     */
    @Override
    public void injectInEditData() {
        setData(SampleElements.sampleElement);
    }
}
