/*
 * Extends the data filter checks with the type test, the assertion, and the mask and X reads for
 * the MaskedNewDiffersX filter kind; each is one cast or delegation.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter;

import autosar21.swcomponent.communication.filter.MaskedNewDiffersX;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiMaskedNewDiffersX;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21MaskedNewDiffersX extends Api21DataFilter implements IApiMaskedNewDiffersX {

	@Override
	public void assertInstanceOfMaskedNewDiffersX(EObject element) {
		AutosarApiUtil.assertExpectedInstanceOf(element, MaskedNewDiffersX.class);
	}

	@Override
	public boolean isInstanceOfMaskedNewDiffersX(Object element) {
		return MaskedNewDiffersX.class.isInstance(element);
	}

	@Override
	public int getMask(EObject element) {
		return ((MaskedNewDiffersX)element).getMask();
	}

	@Override
	public int getX(EObject element) {
		// As in getMask, there is no prior check: other element types throw ClassCastException and
		// null throws NullPointerException.
		return ((MaskedNewDiffersX)element).getX();
	}
	
}
