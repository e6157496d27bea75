/*
 * Only holds the Page enum and cannot itself be instantiated; the declared order of the constants
 * fixes their ordinals.
 */
package com.jw.devassist.domain.assistant.pages;

import com.jw.base.annotations.KeepNames;

/**
 * The pages of the assistant panel.
 */
public final class AssistantPages {

	/**
	 * Constant names are kept, so renaming one changes its name() and valueOf results.
	 */
	@KeepNames
	public enum Page {
		App,
		Element,
		Hierarchy,
		Layout,
		Strings,
	}

	private AssistantPages() {
	}
}
