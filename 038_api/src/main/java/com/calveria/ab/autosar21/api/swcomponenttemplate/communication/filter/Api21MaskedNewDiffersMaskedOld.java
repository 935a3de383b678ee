/*
 * Adds the type test, the assertion and the mask read for the MaskedNewDiffersMaskedOld filter
 * kind to the inherited data filter checks. Each is a single cast or delegation with no stored
 * state.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter;

import autosar21.swcomponent.communication.filter.MaskedNewDiffersMaskedOld;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiMaskedNewDiffersMaskedOld;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21MaskedNewDiffersMaskedOld extends Api21DataFilter implements IApiMaskedNewDiffersMaskedOld {

	@Override
	public void assertInstanceOfMaskedNewDiffersMaskedOld(EObject element) {
		AutosarApiUtil.assertExpectedInstanceOf(element, MaskedNewDiffersMaskedOld.class);
	}

	@Override
	public boolean isInstanceOfMaskedNewDiffersMaskedOld(Object element) {
		return MaskedNewDiffersMaskedOld.class.isInstance(element);
	}

	@Override
	public int getMask(EObject element) {
		// The cast is unchecked: an element of another type throws ClassCastException and null
		// throws NullPointerException, so call isInstanceOfMaskedNewDiffersMaskedOld first when
		// the type is uncertain.
		return ((MaskedNewDiffersMaskedOld)element).getMask();
	}
	
}
