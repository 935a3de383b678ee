/*
 * Extends the data filter checks with the type test, the assertion, and the mask and X reads for
 * the MaskedNewEqualsX filter kind, each a single cast or delegation.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter;

import autosar21.swcomponent.communication.filter.MaskedNewEqualsX;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiMaskedNewEqualsX;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21MaskedNewEqualsX extends Api21DataFilter implements IApiMaskedNewEqualsX {
	
	@Override
	public void assertInstanceOfMaskedNewEqualsX(EObject element) {
		AutosarApiUtil.assertExpectedInstanceOf(element, MaskedNewEqualsX.class);
	}

	@Override
	public boolean isInstanceOfMaskedNewEqualsX(Object element) {
		return MaskedNewEqualsX.class.isInstance(element);
	}

	@Override
	public int getMask(EObject element) {
		return ((MaskedNewEqualsX)element).getMask();
	}

	@Override
	public int getX(EObject element) {
		// Like getMask, this casts directly: a wrong element type throws ClassCastException and
		// null throws NullPointerException.
		return ((MaskedNewEqualsX)element).getX();
	}

}
