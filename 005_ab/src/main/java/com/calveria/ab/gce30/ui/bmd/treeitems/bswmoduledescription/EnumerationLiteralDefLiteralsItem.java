/*
 * Tree node for an enumeration literal definition, labelled by its short name, whose deletion
 * keeps the owning parameter's default value consistent.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.ecucparameterdef.EnumerationLiteralDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import org.eclipse.emf.ecore.EObject;

public class EnumerationLiteralDefLiteralsItem extends AbstractItem {

	public String getText(final Object enumerationLiteralDefObject) {
		final EnumerationLiteralDef enumerationLiteralDef = (EnumerationLiteralDef) enumerationLiteralDefObject;

		return enumerationLiteralDef.getShortName();
	}

	@Override
	public void delete(final EObject obj) {
		final EnumerationLiteralDef eld = (EnumerationLiteralDef) obj;
		// If this literal is the parameter's default, the default is cleared before deletion: with
		// default ON, deleting ON sets it to null, while deleting OFF leaves it.
		if (eld.getShortName().equals(eld.getEnumerationParamDef().getDefaultValue())) {
			eld.getEnumerationParamDef().setDefaultValue(null);
		}
		super.delete(obj);
	}
}
