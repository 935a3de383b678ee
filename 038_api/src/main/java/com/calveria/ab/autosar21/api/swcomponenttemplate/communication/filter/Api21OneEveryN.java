/*
 * Adds the type test, the assertion, and the offset and period reads for the OneEveryN filter kind
 * to the inherited data filter checks, each a plain cast.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter;

import autosar21.swcomponent.communication.filter.OneEveryN;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiOneEveryN;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21OneEveryN extends Api21DataFilter implements IApiOneEveryN {
	
	@Override
	public void assertInstanceOfOneEveryN(EObject element) {
		AutosarApiUtil.assertExpectedInstanceOf(element, OneEveryN.class);
	}

	@Override
	public boolean isInstanceOfOneEveryN(Object element) {
		return OneEveryN.class.isInstance(element);
	}

	@Override
	public int getOffset(EObject element) {
		return ((OneEveryN) element).getOffset();
	}

	@Override
	public int getPeriod(EObject element) {
		// No range check happens here: the period is returned as stored, even zero or negative,
		// and the cast throws for other types or null.
		return ((OneEveryN) element).getPeriod();
	}

}
