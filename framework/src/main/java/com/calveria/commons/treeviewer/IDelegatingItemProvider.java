/*
 * Defines what the nodes of a viewer need from that viewer's provider: the viewer, the root nodes
 * it records, revealing and expanding paths, the period for which computed children may be cached,
 * and the order of categories.
 */
package com.calveria.commons.treeviewer;

import java.util.Comparator;
import java.util.Set;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Content and label provider of a viewer that hands each node to its
 * {@link IDelegateItemProvider}.
 */
public interface IDelegatingItemProvider {

	TreeViewer getViewer();

	/**
	 * Records the node that stands for a root element of the viewer.
	 */
	void putRootDelegate(Object rootElement, IDelegateItemProvider delegate);

	/**
	 * DelegatingItemProvider forgets the node without disposing it.
	 */
	void removeRootDelegate(Object rootElement);

	/**
	 * Expands the viewer down to the given elements.
	 * 
	 * @return whether at least one of them was found.
	 */
	boolean reveal(Set<Object> elements);

	/**
	 * Expands the viewer down to the given paths.
	 */
	void setExpandedTreePaths(TreePath[] treePaths);

	/**
	 * @return how long, in milliseconds, the item providers may reuse what they computed for the
	 *         children of a node (0 once the tree is indexed).
	 */
	long getCachePeriod();

	/**
	 * @return the order of the categories of a node.
	 */
	Comparator<IDelegateItemProvider> getComparator();
}
