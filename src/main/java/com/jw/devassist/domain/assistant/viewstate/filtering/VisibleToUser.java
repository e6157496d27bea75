/*
 * View-state rule that accepts a node only when it and every ancestor up to the root report
 * View.VISIBLE, so INVISIBLE or GONE anywhere on that path hides it.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import android.view.View;

import com.jw.base.annotations.KeepNames;

import app.accessibility.tree.AccessibilityNode;

import observable.ObservableList.Item;

@KeepNames
class VisibleToUser implements Item<AccessibilityNode> {

	@Override
	public boolean isSatisfiedBy(AccessibilityNode node) {
		return isVisible(node) && hasVisibleAncestors(node);
	}

	protected static boolean isVisible(AccessibilityNode node) {
		return View.VISIBLE == node.getVisibility();
	}

	/**
	 * Walks parent links upward; a root node has no parent and passes.
	 */
	protected static boolean hasVisibleAncestors(AccessibilityNode node) {
		AccessibilityNode parent = node.getParent();
		while (parent != null) {
			if (!isVisible(parent)) {
				return false;
			}
			parent = parent.getParent();
		}
		return true;
	}
}
