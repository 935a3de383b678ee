/*
 * Defines a kind of tree node. Registered instances serve as prototypes, and clone produces the
 * nodes actually shown. A node supplies its label and image for its wrapped object, its children
 * and categories, its actions, drag-and-drop handling and its own disposal. The ID is what the
 * parents of Tree annotations match against.
 */
package com.calveria.commons.treeviewer;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;

/**
 * Item provider of one kind of tree node. Registered instances are prototypes (OSGi services of
 * this interface, placed by their {@link Tree} annotation); the nodes of a tree are their clones.
 */
public interface IDelegateItemProvider extends IWrapper<Object> {

	/**
	 * @return a new node of this kind wrapping the given object under the given parent.
	 */
	IDelegateItemProvider clone(Object wrapped, Object parent, IDelegatingItemProvider delegating);

	IDelegatingItemProvider getDelegatingItemProvider();

	/**
	 * @return the id of this kind of node: its static ID field, else its class name.
	 */
	String getID();

	String getText(Object element);

	/**
	 * @return an {@link org.eclipse.swt.graphics.Image}, an
	 *         {@link org.eclipse.jface.resource.ImageDescriptor} or <code>null</code>.
	 */
	Object getImage(Object element);

	/**
	 * In DelegateItemProvider this computes the children themselves, with all their side effects.
	 */
	boolean hasChildren(TreePath path);

	/**
	 * @return whether this node is a category (it wraps the object of its parent node).
	 */
	boolean isCategory();

	/**
	 * @return the category nodes shown below this node.
	 */
	List<IDelegateItemProvider> getCategories();

	/**
	 * @return the category nodes of this node that are hidden because they have no children.
	 */
	List<IDelegateItemProvider> getEmptyCategories();

	List<IAction> getActions(Object object);

	boolean validateDrop(Object target, int operation, TransferData transferType);

	boolean performDrop(DropTargetEvent event, Object data, Object currentTarget);

	/**
	 * Releases this node and its subtree; DelegateItemProvider also unregisters it from
	 * StructuralTree.
	 */
	void dispose();
}
