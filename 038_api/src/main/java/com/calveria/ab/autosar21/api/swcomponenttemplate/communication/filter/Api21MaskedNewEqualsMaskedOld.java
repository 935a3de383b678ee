/*
 * Adds the type test, the assertion and the mask read for the MaskedNewEqualsMaskedOld filter kind
 * to the inherited data filter checks, each a plain cast or delegation.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter;

import autosar21.swcomponent.communication.filter.MaskedNewEqualsMaskedOld;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiMaskedNewEqualsMaskedOld;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21MaskedNewEqualsMaskedOld extends Api21DataFilter implements IApiMaskedNewEqualsMaskedOld {

	@Override
	public void assertInstanceOfMaskedNewEqualsMaskedOld(EObject element) {
		AutosarApiUtil.assertExpectedInstanceOf(element, MaskedNewEqualsMaskedOld.class);
	}

	@Override
	public boolean isInstanceOfMaskedNewEqualsMaskedOld(Object element) {
		return MaskedNewEqualsMaskedOld.class.isInstance(element);
	}

	@Override
	public int getMask(EObject element) {
		// The cast runs without a check, so a non-matching element throws ClassCastException and
		// null throws NullPointerException; test with isInstanceOfMaskedNewEqualsMaskedOld
		// beforehand if needed.
		return ((MaskedNewEqualsMaskedOld)element).getMask();
	}
	
}
