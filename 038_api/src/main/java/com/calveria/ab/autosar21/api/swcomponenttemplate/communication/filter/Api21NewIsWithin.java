/*
 * Adds the type test, the assertion, and the min and max reads for the NewIsWithin filter kind to
 * the inherited data filter checks; each is a direct cast or delegation.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter;

import autosar21.swcomponent.communication.filter.NewIsWithin;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiNewIsWithin;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21NewIsWithin extends Api21DataFilter implements IApiNewIsWithin {

	@Override
	public void assertInstanceOfNewIsWithin(EObject element) {
		AutosarApiUtil.assertExpectedInstanceOf(element, NewIsWithin.class);
	}

	@Override
	public boolean isInstanceOfNewIsWithin(Object element) {
		return NewIsWithin.class.isInstance(element);
	}

	@Override
	public int getMax(EObject element) {
		return ((NewIsWithin) element).getMax();
	}

	@Override
	public int getMin(EObject element) {
		// The bounds are read separately with no check that min is at most max; a wrong type or
		// null fails at the cast.
		return ((NewIsWithin) element).getMin();
	}
	
}
