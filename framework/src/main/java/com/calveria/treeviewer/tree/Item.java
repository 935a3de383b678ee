/*
 * Reads one node definition of a tree. Definitions nest through their items, and each names the
 * class of the objects it shows and the provider class for its nodes.
 */
package com.calveria.treeviewer.tree;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.osgi.framework.Bundle;

/**
 * A node definition of a tree: the objects it shows (<code>extends</code>, the name of their
 * class; none for a category), the item provider class that computes its label and children
 * (<code>class</code>), its label and icon, and the definitions of its child nodes.
 */
public interface Item extends EObject {

	String getLabel();

	void setLabel(String label);

	String getIcon();

	void setIcon(String icon);

	/**
	 * @return the name of the item provider class.
	 */
	String getClass_();

	/**
	 * Paired with getClass_, which has a trailing underscore because Object.getClass cannot be
	 * overridden.
	 */
	void setClass(String className);

	/**
	 * @return the name of the class of the objects this item shows, or <code>null</code> for a
	 *         category.
	 */
	String getExtends();

	void setExtends(String className);

	/**
	 * Child node definitions, contained in this item and saved nested within it.
	 */
	EList<Item> getItems();

	/**
	 * @return the class named by <code>extends</code>, loaded by the given bundle (or by this
	 *         class loader without one), or <code>null</code>.
	 */
	Class<?> getExtendedClass(Bundle bundle);
}
