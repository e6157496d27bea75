package com.jw.devassist.domain.assistant.pages;

import com.jw.base.annotations.KeepNames;

/**
 * Constant names are kept, so renaming one changes its name() and valueOf results.
 */
@KeepNames
public enum AssistantPages$Page {
	App,
	Element,
	Hierarchy,
	Layout,
	Strings,
}
