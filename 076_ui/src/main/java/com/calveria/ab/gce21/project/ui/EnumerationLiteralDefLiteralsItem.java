/*
 * Shows a single enumeration literal definition in the tree by its short name. Before deleting a
 * literal, it clears the parent enumeration's default value when that default names this literal,
 * so the default never points to a removed literal.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.EnumerationLiteralDef;

import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(parents = "default", extendedClasses = EnumerationLiteralDef.class)
public class EnumerationLiteralDefLiteralsItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.bundledef.treeitems.EnumerationLiteralDefLiteralsItem";

	public EnumerationLiteralDefLiteralsItem() {
		super();
	}

	@Override
	public String getText(Object enumerationLiteralDefObject) {
		EnumerationLiteralDef enumerationLiteralDef = (EnumerationLiteralDef) enumerationLiteralDefObject;
		return enumerationLiteralDef.getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "full/obj16/transparent";
	}

	@Override
	public void delete(EObject obj) {
		EnumerationLiteralDef eld = (EnumerationLiteralDef) obj;
		// The default value is matched against the short name by string equality. After that, the
		// base class carries out the actual delete.
		if (eld.getShortName().equals(eld.getEnumerationParamDef().getDefaultValue()))
			eld.getEnumerationParamDef().setDefaultValue(null);
		super.delete(obj);
	}
}
