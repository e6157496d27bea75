/*
 * View-state rule that keeps only accessibility nodes currently reporting a checked state,
 * registered as Name.Checked.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import app.accessibility.tree.AccessibilityNode;

import observable.ObservableList.Item;

@KeepNames
class Checked implements Item<AccessibilityNode> {

	@Override
	public boolean isSatisfiedBy(AccessibilityNode node) {
		return node.isChecked();
	}
}
