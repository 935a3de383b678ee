/*
 * Shows an enumeration literal definition under its short name. When the literal is deleted, this
 * first clears the owning enumeration parameter's default value if that default equals the
 * literal's name.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.EnumerationLiteralDef;

import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(
		parents = { "default" }, 
		extendedClasses = {EnumerationLiteralDef.class}
)
public class EnumerationLiteralDefLiteralsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.EnumerationLiteralDefLiteralsItem";
		
	public String getText(Object enumerationLiteralDefObject) {
		EnumerationLiteralDef enumerationLiteralDef = (EnumerationLiteralDef) enumerationLiteralDefObject;
		
        return enumerationLiteralDef.getShortName();
	}
	
	@Override
	public void delete(EObject obj) {
		EnumerationLiteralDef eld = (EnumerationLiteralDef )obj;
		
		// This runs before super.delete, so the owning parameter is not left with a default value
		// naming a literal that is gone.
		if(eld.getShortName().equals(eld.getEnumerationParamDef().getDefaultValue()))
			eld.getEnumerationParamDef().setDefaultValue(null);

		super.delete(obj);
	}

	@Override
	public String getImageName(Object o) {
		return "/icons/full/obj16/trelement.gif";
	}

}
