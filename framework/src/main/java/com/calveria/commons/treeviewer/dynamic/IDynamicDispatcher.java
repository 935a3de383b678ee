/*
 * Contract of a strategy for grouping a node's children. dispatch rewrites the child list in
 * place, putting DynamicCategory instances where grouped objects were, and may reuse earlier nodes
 * found in childrenMap. canDispatch tells whether the strategy applies to given children.
 */
package com.calveria.commons.treeviewer.dynamic;

import com.calveria.commons.treeviewer.IWrapper;

import java.util.List;
import java.util.Map;

/**
 * Groups the children of a node into {@link DynamicCategory dynamic categories}.
 */
public interface IDynamicDispatcher {

	/**
	 * Replaces, in the list of child objects of the node, the objects that belong to a category by
	 * their category.
	 * 
	 * @param wrapper the node
	 * @param children the child objects, changed in place
	 * @param childrenMap the previous child objects (categories included) and their nodes
	 */
	void dispatch(IWrapper wrapper, List<Object> children, Map<Object, IWrapper> childrenMap);

	/**
	 * @return whether this dispatcher can group the given child nodes.
	 */
	boolean canDispatch(List<Object> children);

	/**
	 * Name of the strategy. CompositeDynamicDispatcher joins these names with commas.
	 */
	String getLabel();
}
