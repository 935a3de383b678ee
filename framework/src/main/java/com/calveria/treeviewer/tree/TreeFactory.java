/*
 * Builds tree definition objects; EMF calls create when it reads a *.tree file.
 */
package com.calveria.treeviewer.tree;

import com.calveria.treeviewer.tree.impl.ItemImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the objects of the tree definition model.
 */
public class TreeFactory extends EFactoryImpl {

	public static final TreeFactory eINSTANCE = new TreeFactory();

	/**
	 * Protected so that eINSTANCE stays the factory normally used; TreePackage binds it at
	 * initialization.
	 */
	protected TreeFactory() {
	}

	@Override
	public EObject create(EClass eClass) {
		// Compared by identity with the package's single Item class; any other class goes to the
		// EFactoryImpl default.
		if (eClass == TreePackage.eINSTANCE.getItem()) {
			return createItem();
		}
		return super.create(eClass);
	}

	public Item createItem() {
		return new ItemImpl();
	}
}
