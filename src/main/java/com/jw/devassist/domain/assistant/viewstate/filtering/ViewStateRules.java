/*
 * Registry mapping each rule name to one shared filter instance for accessibility nodes, with
 * lookups from name, from rule object and from a string. Each Name also carries a string resource
 * id used as its display label. The map is filled once in the static block, so a Name added
 * without a matching put there makes ruleFor throw.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.devassist.R;

import com.jw.base.annotations.KeepNames;

import java.util.HashMap;
import java.util.Map;

import app.accessibility.tree.AccessibilityNode;

import lombok.SneakyThrows;

import observable.ObservableList.Item;

public class ViewStateRules {

	@KeepNames
	public enum Name {
		All(R.string.view_state_rule_all),
		None(R.string.view_state_rule_none),
		VisibleToUser(R.string.view_state_rule_visible),
		InvisibleToUser(R.string.view_state_rule_invisible),
		Focusable(R.string.view_state_rule_focusable),
		Focused(R.string.view_state_rule_focused),
		Clickable(R.string.view_state_rule_clickable),
		Checkable(R.string.view_state_rule_checkable),
		Checked(R.string.view_state_rule_checked),
		Selected(R.string.view_state_rule_selected),
		Enabled(R.string.view_state_rule_enabled),
		Disabled(R.string.view_state_rule_disabled);

		private int stringRes;

		Name(int stringRes) {
			this.stringRes = stringRes;
		}

		public int geStringRes() {
			return stringRes;
		}
	}

	/**
	 * Holds one instance per rule; because nameOf compares classes, two entries with the same
	 * class would make its answer depend on HashMap iteration order.
	 */
	private static final Map<Name, Item<AccessibilityNode>> rules = new HashMap<>();

	static {
		rules.put(Name.All, new All());
		rules.put(Name.None, new None());
		rules.put(Name.VisibleToUser, new VisibleToUser());
		rules.put(Name.InvisibleToUser, new InvisibleToUser());
		rules.put(Name.Focusable, new Focusable());
		rules.put(Name.Focused, new Focused());
		rules.put(Name.Clickable, new Clickable());
		rules.put(Name.Checkable, new Checkable());
		rules.put(Name.Checked, new Checked());
		rules.put(Name.Selected, new Selected());
		rules.put(Name.Enabled, new Enabled());
		rules.put(Name.Disabled, new Disabled());
	}

	/**
	 * Reverse lookup by class, not identity, so any new instance of a registered rule class maps
	 * back to its name. Example: new InvisibleToUser() yields Name.InvisibleToUser, not
	 * VisibleToUser, because getClass must match exactly. An unregistered class throws a checked
	 * Exception, rethrown unchecked through SneakyThrows.
	 */
	@SneakyThrows
	public static Name nameOf(Item<AccessibilityNode> rule) {
		for (Map.Entry<Name, Item<AccessibilityNode>> entry : rules.entrySet()) {
			if (entry.getValue().getClass().equals(rule.getClass())) {
				return entry.getKey();
			}
		}
		throw new Exception("Rule wasn't supported: " + rule.getClass());
	}

	/**
	 * Returns the shared instance, so all callers get the same object; a name missing from the
	 * map, or null, throws Error.
	 */
	public static Item<AccessibilityNode> ruleFor(Name name) {
		Item<AccessibilityNode> rule = rules.get(name);
		if (rule == null) {
			throw new Error("Not implemented case for: " + name);
		}
		return rule;
	}

	/**
	 * Parses by the exact, case-sensitive constant name, e.g. "Focused"; an unknown string becomes
	 * a checked Exception that keeps the IllegalArgumentException as its cause.
	 */
	@SneakyThrows
	public static Item<AccessibilityNode> ruleByName(String name) {
		try {
			return ruleFor(Name.valueOf(name));
		} catch (IllegalArgumentException e) {
			throw new Exception("Rule name wasn't supported: " + name, e);
		}
	}
}
