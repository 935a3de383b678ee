/*
 * Filter base that keeps its constructor arguments in a modifiable list and accepts every child;
 * subclasses override select.
 */
package com.calveria.emf.extras.treeviewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A filter with its arguments; by default it selects every child.
 */
public class DefaultFilter implements Filter {

	protected List<Object> arguments;

	public DefaultFilter(Object... arguments) {
		// Copies the arguments into an ArrayList that can change; a call with no arguments gives
		// an empty list.
		this.arguments = new ArrayList<Object>(Arrays.asList(arguments));
	}

	public List<Object> getArguments() {
		return arguments;
	}

	public boolean select(Object child) {
		return true;
	}
}
