/*
 * Negation of VisibleToUser: accepts a node that is itself not visible or has any ancestor that is
 * not.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import app.accessibility.tree.AccessibilityNode;

@KeepNames
class InvisibleToUser extends VisibleToUser {

	@Override
	public boolean isSatisfiedBy(AccessibilityNode node) {
		return !super.isSatisfiedBy(node);
	}
}
