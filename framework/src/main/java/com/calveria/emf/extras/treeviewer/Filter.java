package com.calveria.emf.extras.treeviewer;

import java.util.List;

/**
 * Selects the children shown by a tree node.
 */
public interface Filter {

	/**
	 * @return the arguments of this filter.
	 */
	List<Object> getArguments();

	/**
	 * @return whether the child is shown.
	 */
	boolean select(Object child);
}
