/*
 * Stand-in for Eclipse CDT's C scopes (CDT is not served by any registry): the ordinary names and
 * the struct, union and enum tags declared in a file, a function or a block.
 */
package org.eclipse.cdt.internal.core.dom.parser.c;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.IBinding;

/**
 * Implements no CDT scope interface, unlike CDT's own CScope, which is an ICScope.
 */
final class CScope {
	final CScope parent;

	private final Map<String, IBinding> names = new HashMap<String, IBinding>();

	private final Map<String, IBinding> tags = new HashMap<String, IBinding>();

	CScope(CScope parent) {
		this.parent = parent;
	}

	IBinding lookup(String name) {
		for (CScope s = this; s != null; s = s.parent) {
			IBinding b = s.names.get(name);
			if (b != null)
				return b;
		}
		return null;
	}

	IBinding lookupTag(String name) {
		for (CScope s = this; s != null; s = s.parent) {
			IBinding b = s.tags.get(name);
			if (b != null)
				return b;
		}
		return null;
	}

	IBinding local(String name) {
		return names.get(name);
	}

	IBinding localTag(String name) {
		return tags.get(name);
	}

	void add(String name, IBinding b) {
		names.put(name, b);
	}

	void addTag(String name, IBinding b) {
		tags.put(name, b);
	}
}
