/*
 * Exposes the autosar21 CompuScale model type through IApiCompuScale. Three getters read its
 * contents child and its lower and upper limits. Each getter checks the argument with
 * assertInstanceOfCompuScale before casting, and no state is kept between calls.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuScale;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuScale;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21CompuScale extends Api21ARObject implements IApiCompuScale {

	/**
	 * Returns the contents child unchanged once the type check has run.
	 */
	public EObject getCompuScaleContentsType(EObject compuScale) {
		assertInstanceOfCompuScale(compuScale);
		CompuScale compObj = (CompuScale) compuScale;
		return compObj.getCompuScaleContentsType();
	}


	/**
	 * The lower and upper limits are read by separate getters, and neither getter compares one
	 * limit with the other.
	 */
	public EObject getLowerLimit(EObject compuScale) {
		assertInstanceOfCompuScale(compuScale);
		CompuScale compObj = (CompuScale) compuScale;
		return compObj.getLowerLimit();
	}


	public EObject getUpperLimit(EObject compuScale) {
		assertInstanceOfCompuScale(compuScale);
		CompuScale compObj = (CompuScale) compuScale;
		return compObj.getUpperLimit();
	}


	public void assertInstanceOfCompuScale(EObject compuScale) {
		AutosarApiUtil.assertExpectedInstanceOf(compuScale, CompuScale.class);
	}


	/**
	 * Null yields false, and so does any object that is not a CompuScale.
	 */
	public boolean isInstanceOfCompuScale(Object compuScale) {
		return compuScale instanceof CompuScale;
	}


}
