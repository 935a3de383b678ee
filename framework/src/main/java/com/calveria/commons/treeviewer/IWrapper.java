/*
 * The minimal contract of a node: the object it wraps, its parent, its children for a path ending
 * at the node, and the dispatcher chosen for its children.
 */
package com.calveria.commons.treeviewer;

import org.eclipse.jface.viewers.TreePath;

/**
 * A node of a tree that wraps an object of the model or of the workspace.
 * 
 * @param <T> the type of the wrapped object
 */
public interface IWrapper<T> {

	/**
	 * @return the wrapped object.
	 */
	T getWrapped();

	/**
	 * @return the parent node, or for a root node the element above it in the viewer (may be
	 *         <code>null</code>).
	 */
	Object getParent();

	/**
	 * @return the child nodes of this node, which is the last segment of the given path.
	 */
	Object[] getChildren(TreePath parentPath);

	/**
	 * @return the index, in the viewer's {@link com.calveria.commons.treeviewer.dynamic.DynamicDispatcherRegistry},
	 *         of the dispatcher chosen for the children of this node, or <code>null</code>.
	 */
	Integer getDispatcherId();

	/**
	 * Sets the index of the dispatcher; null falls back to the viewer's default dispatcher.
	 */
	void setDispatcherId(Integer dispatcherId);
}
