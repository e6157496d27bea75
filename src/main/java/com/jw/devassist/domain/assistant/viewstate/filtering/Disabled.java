/*
 * View-state rule that keeps nodes that are not enabled, the exact complement of the Enabled rule.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import app.accessibility.tree.AccessibilityNode;

import observable.ObservableList.Item;

@KeepNames
class Disabled implements Item<AccessibilityNode> {

	@Override
	public boolean isSatisfiedBy(AccessibilityNode node) {
		return !node.isEnabled();
	}
}
