/*
 * Adds the type test, the assertion, and the min and max reads for the NewIsOutside filter kind to
 * the inherited data filter checks, with no stored state.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter;

import autosar21.swcomponent.communication.filter.NewIsOutside;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiNewIsOutside;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21NewIsOutside extends Api21DataFilter implements IApiNewIsOutside {
	
	@Override
	public void assertInstanceOfNewIsOutside(EObject element) {
		AutosarApiUtil.assertExpectedInstanceOf(element, NewIsOutside.class);
	}

	@Override
	public boolean isInstanceOfNewIsOutside(Object element) {
		return NewIsOutside.class.isInstance(element);
	}

	@Override
	public int getMax(EObject element) {
		return ((NewIsOutside)element).getMax();
	}

	@Override
	public int getMin(EObject element) {
		// Each bound is read on its own, and nothing here checks that min does not exceed max; the
		// unchecked cast throws for other element types or null.
		return ((NewIsOutside)element).getMin();
	}

}
