/*
 * Labels an enumeration literal by its short name. On delete, it clears the owning enumeration's
 * default value when that default equals the literal's short name, and then deletes as the
 * superclass does.
 */
package com.calveria.ab.gce30.ui.bundledef.treeitems;

import autosar3x.ecucparameterdef.EnumerationLiteralDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import org.eclipse.emf.ecore.EObject;

public class EnumerationLiteralDefLiteralsItem extends AbstractItem {

	public String getText(Object enumerationLiteralDefObject) {
		EnumerationLiteralDef enumerationLiteralDef = (EnumerationLiteralDef) enumerationLiteralDefObject;
		return enumerationLiteralDef.getShortName();
	}
	
	@Override
	public void delete(EObject obj) {
		EnumerationLiteralDef eld = (EnumerationLiteralDef) obj;
		
		// Example: deleting literal "A" from an enumeration whose default is "A" leaves the
		// default null, while a default of "B" is kept.
		if(eld.getShortName().equals(eld.getEnumerationParamDef().getDefaultValue())) {
			eld.getEnumerationParamDef().setDefaultValue(null);
		}

		super.delete(obj);
	}

}
