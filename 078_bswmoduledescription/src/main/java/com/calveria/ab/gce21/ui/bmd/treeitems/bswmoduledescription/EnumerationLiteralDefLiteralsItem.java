/*
 * Labels an enumeration literal definition by its short name. On deletion, it first clears its
 * enumeration parameter's default value when that default equals the literal's short name.
 */
package com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription;

import autosar21.ecucparameterdef.EnumerationLiteralDef;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import org.eclipse.emf.ecore.EObject;

public class EnumerationLiteralDefLiteralsItem extends AbstractItem {

	@Override
	public String getText(final Object enumerationLiteralDefObject) {
		EnumerationLiteralDef enumerationLiteralDef = (EnumerationLiteralDef) enumerationLiteralDefObject;
		return enumerationLiteralDef.getShortName();
	}

	@Override
	public void delete(EObject obj) {
		EnumerationLiteralDef eld = (EnumerationLiteralDef)obj;
		
		// clear the parameter's default value if it refers to the deleted literal
		if (eld.getShortName().equals(eld.getEnumerationParamDef().getDefaultValue()))
			eld.getEnumerationParamDef().setDefaultValue(null);
		
		// The inherited delete runs last. For example, deleting literal ON from a parameter whose
		// default is ON leaves that default null.
		super.delete(obj);
	}
	
}
