/*
 * Keeps an element-path property view in step with a selected accessibility node and lets the user
 * walk up to ancestors and back down again. Clicks from the view arrive through the InputListener
 * methods. These build an ElementPathValue for the parent or the remembered child and hand it to
 * the view to animate. childrenStack records the nodes left behind while climbing. onSetData
 * updates it each time new data arrives, so the back-to-child arrow is offered only while some
 * descendant is remembered.
 */
package com.jw.devassist.ui.screens.assistant.pages.element.views;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jw.devassist.ui.properties.PropertyView;

import java.util.Stack;

import app.accessibility.tree.AccessibilityNode;

@Keep
public class ElementPathPropertyAdapter
        extends ViewStatePropertyAdapter<ElementPathPropertyView.ElementPathValue, PropertyView<ElementPathPropertyView.ElementPathValue>>
        implements ElementPathPropertyView.InputListener {
    /**
     * Nodes left behind on each step up, most recent on top; emptied whenever the data jumps
     * anywhere other than the current parent or the top node.
     */
    private final Stack<AccessibilityNode> childrenStack = new Stack<>();

    public ElementPathPropertyAdapter(Context context) {
        super(context);
    }

    /**
     * Returns null for a null node; otherwise the parent arrow is allowed when the node has a
     * parent, and the child arrow when the given stack holds anything.
     */
    private ElementPathPropertyView.ElementPathValue createElement(AccessibilityNode element, @NonNull Stack<AccessibilityNode> children) {
        if (element != null) {
            boolean canGoToParent = element.getParent() != null;
            boolean canGoBackToChild = !children.empty();
            return new ElementPathPropertyView.ElementPathValue(element, canGoToParent, canGoBackToChild);
        } else
            return null;
    }

    @Override
    public ElementPathPropertyView getView() {
        return (ElementPathPropertyView) super.getView();
    }

    /**
     * Builds the value from the top of the stack without popping it; the stack only changes when
     * that node later comes back through onSetData.
     */
    public void navigateToChild() {
        if (!childrenStack.empty()) {
            if (getView() != null) {
                ElementPathPropertyView.ElementPathValue child = createElement(childrenStack.peek(), childrenStack);
                if (child != null)
                    getView().navigateToChild(child);
            }
        }
    }

    public void navigateToParent() {
        final AccessibilityNode element = getData();
        if (element != null && element.getParent() != null) {
            if (getView() != null) {
                ElementPathPropertyView.ElementPathValue parent = createElement(element.getParent(), childrenStack);
                if (parent != null)
                    getView().navigateToParent(parent);
            }
        }
    }

    @Override
    protected ElementPathPropertyView.ElementPathValue onGetPropertyValue(AccessibilityNode data) {
        return createElement(data, childrenStack);
    }

    @Override
    protected String onGetPropertyName(AccessibilityNode data) {
        return null;
    }

    @Override
    public void onGoBackToChildClick(AccessibilityNode state) {
        navigateToChild();
    }

    @Override
    public void onGoToParentClick(AccessibilityNode state) {
        navigateToParent();
    }

    /**
     * Comparisons use reference identity. Example: at node C with parent P, setting P pushes C;
     * setting P's parent G then pushes P, giving [C, P]; setting P again matches the top and pops
     * it, leaving [C]; setting any unrelated node clears the stack.
     */
    @Override
    protected AccessibilityNode onSetData(AccessibilityNode data) {
        boolean dataChanged = data != getData();
        if (dataChanged) {
            // update children stack
            final boolean isParent = getData() != null && getData().getParent() != null && getData().getParent() == data;
            final boolean isChild = !childrenStack.isEmpty() && data == childrenStack.peek();
            if (isParent)
                childrenStack.push(getData());
            else if (isChild)
                childrenStack.pop();
            else
                childrenStack.clear();
        }

        return super.onSetData(data);
    }

    /**
     * Registers this adapter for the view's arrow clicks after the base class attaches the view;
     * detaching clears the listener so the view stops calling back.
     */
    @Override
    public void onViewAttached(PropertyView<ElementPathPropertyView.ElementPathValue> view) {
        super.onViewAttached(view);
        ((ElementPathPropertyView) view).setInputListener(this);
    }

    @Override
    public void onViewDetaching(PropertyView<ElementPathPropertyView.ElementPathValue> view) {
        super.onViewDetaching(view);
        ((ElementPathPropertyView) view).setInputListener(null);
    }
}
