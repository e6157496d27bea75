/*
 * View-state rule that keeps only accessibility nodes reporting themselves as enabled, registered
 * as Name.Enabled.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import app.accessibility.tree.AccessibilityNode;

import observable.ObservableList.Item;

@KeepNames
class Enabled implements Item<AccessibilityNode> {

	@Override
	public boolean isSatisfiedBy(AccessibilityNode node) {
		return node.isEnabled();
	}
}
