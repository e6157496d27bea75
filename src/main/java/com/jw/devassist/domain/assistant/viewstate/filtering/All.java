/*
 * View-state rule that accepts every accessibility node, registered as Name.All.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import app.accessibility.tree.AccessibilityNode;

import observable.ObservableList.Item;

@KeepNames
class All implements Item<AccessibilityNode> {

	@Override
	public boolean isSatisfiedBy(AccessibilityNode node) {
		return true;
	}
}
