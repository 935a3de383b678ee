/*
 * Holds one item of a tree definition as a dynamic EMF object, so each property is read and
 * written through eGet and eSet against the features of the package's Item class. The one piece of
 * state kept outside EMF is the class loaded for the "extends" name, which getExtendedClass caches
 * and setExtends clears.
 */
package com.calveria.treeviewer.tree.impl;

import com.calveria.treeviewer.tree.Item;
import com.calveria.treeviewer.tree.TreePackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.osgi.framework.Bundle;

/**
 * An item of a tree definition.
 */
public class ItemImpl extends DynamicEObjectImpl implements Item {

	/**
	 * Cache for getExtendedClass, holding the class most recently loaded for the "extends" name;
	 * null until it is first loaded.
	 */
	private Class<?> extendedClass;

	public ItemImpl() {
		super(TreePackage.eINSTANCE.getItem());
	}

	@Override
	protected EClass eStaticClass() {
		return TreePackage.eINSTANCE.getItem();
	}

	public String getLabel() {
		return (String) eGet(TreePackage.eINSTANCE.getItem_Label());
	}

	public void setLabel(String label) {
		eSet(TreePackage.eINSTANCE.getItem_Label(), label);
	}

	public String getIcon() {
		return (String) eGet(TreePackage.eINSTANCE.getItem_Icon());
	}

	public void setIcon(String icon) {
		eSet(TreePackage.eINSTANCE.getItem_Icon(), icon);
	}

	public String getClass_() {
		return (String) eGet(TreePackage.eINSTANCE.getItem_Class());
	}

	public void setClass(String className) {
		eSet(TreePackage.eINSTANCE.getItem_Class(), className);
	}

	public String getExtends() {
		return (String) eGet(TreePackage.eINSTANCE.getItem_Extends());
	}

	public void setExtends(String className) {
		// Dropping the cache here makes the next getExtendedClass call load the class for the new
		// name.
		extendedClass = null;
		eSet(TreePackage.eINSTANCE.getItem_Extends(), className);
	}

	@SuppressWarnings("unchecked")
	public EList<Item> getItems() {
		return (EList<Item>) eGet(TreePackage.eINSTANCE.getItem_Items());
	}

	/**
	 * Loads the class named by "extends" through the bundle, or through Class.forName when the
	 * bundle is null, and reuses it while the name is unchanged; returns null when there is no
	 * name or the class cannot be found.
	 */
	public Class<?> getExtendedClass(Bundle bundle) {
		String name = getExtends();
		if (name == null) {
			return null;
		}
		// Comparing with the cached class's name also catches a change made through eSet directly,
		// which setExtends would not see.
		if (extendedClass == null || !extendedClass.getName().equals(name)) {
			try {
				extendedClass = bundle != null ? bundle.loadClass(name) : Class.forName(name);
			} catch (ClassNotFoundException e) {
				// On failure the cache is left as it was, so a later call with the same name tries
				// to load the class again.
				return null;
			}
		}
		return extendedClass;
	}

	@Override
	public String toString() {
		return "Item[" + getLabel() + ", " + getClass_() + ", " + getExtends() + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
