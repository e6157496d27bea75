/*
 * View-state rule that keeps only accessibility nodes reporting themselves as clickable,
 * registered as Name.Clickable.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import app.accessibility.tree.AccessibilityNode;

import observable.ObservableList.Item;

@KeepNames
class Clickable implements Item<AccessibilityNode> {

	@Override
	public boolean isSatisfiedBy(AccessibilityNode node) {
		return node.isClickable();
	}
}
