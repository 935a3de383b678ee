/*
 * Stateless adapter that lets callers query a Limit model object through IApiLimit, and that
 * reuses the formula-value accessors it inherits from Api21ValueByFormula.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.localconstraints;

import autosar21.swcomponent.datatype.localconstraints.Limit;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.localconstraints.IApiLimit;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.valuemodel.Api21ValueByFormula;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

public class Api21Limit extends Api21ValueByFormula implements
		IApiLimit {

	public void assertInstanceOfLimit(EObject limit) {
		AutosarApiUtil.assertExpectedInstanceOf(limit, Limit.class);
	}

	/**
	 * Returns false for null, because instanceof never matches null.
	 */
	public boolean isInstanceOfLimit(EObject limit) {
		if (limit instanceof Limit) {
			return true;
		} else {
			return false; 
		}
	}

	/**
	 * Runs the Limit check before the cast, then returns the model's interval type as a generic
	 * EMF Enumerator.
	 */
	public Enumerator getIntervalType(EObject limit) {
		assertInstanceOfLimit(limit);
		return ((Limit) limit).getIntervalType();
	}


}
