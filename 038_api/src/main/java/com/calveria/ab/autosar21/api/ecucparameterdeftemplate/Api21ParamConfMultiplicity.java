/*
 * Reads and writes the lower and upper multiplicity strings of an AUTOSAR 2.1
 * ParamConfMultiplicity passed in as a plain EObject. Every accessor calls
 * assertInstanceOfParamConfMultiplicity first, which hands the type test to
 * AutosarApiUtil.assertExpectedInstanceOf, and only then casts. The class declares no fields, so
 * one instance can serve any number of model objects.
 */
package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ParamConfMultiplicity;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfMultiplicity;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * ParamConfMultiplicity
 * 
 * </pre>
 * Multiplicities are kept as strings. The configuration attribute, container and module API
 * classes use this class by delegation.
 * @see IApiParamConfMultiplicity
 */
public class Api21ParamConfMultiplicity extends Api21ARObject implements IApiParamConfMultiplicity {

	@Override
	public void assertInstanceOfParamConfMultiplicity(EObject anEObj) {
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, ParamConfMultiplicity.class);
	}

	@Override
	public String getLowerMultiplicity(EObject paramConfMultiplicity) {
		// The check comes before the cast, so a wrong object meets AutosarApiUtil's test before
		// the cast is tried.
		assertInstanceOfParamConfMultiplicity(paramConfMultiplicity);
		return ((ParamConfMultiplicity) paramConfMultiplicity).getLowerMultiplicity();
	}

	@Override
	public void setLowerMultiplicity(EObject paramConfMultiplicity, String lowerMultiplicity) {
		// The value is passed through as given; nothing here parses it or compares it with the
		// upper bound.
		assertInstanceOfParamConfMultiplicity(paramConfMultiplicity);
		((ParamConfMultiplicity) paramConfMultiplicity).setLowerMultiplicity(lowerMultiplicity);
	}

	@Override
	public String getUpperMultiplicity(EObject paramConfMultiplicity) {
		assertInstanceOfParamConfMultiplicity(paramConfMultiplicity);
		return ((ParamConfMultiplicity) paramConfMultiplicity).getUpperMultiplicity();
	}

	@Override
	public void setUpperMultiplicity(EObject paramConfMultiplicity, String upperMultiplicity) {
		assertInstanceOfParamConfMultiplicity(paramConfMultiplicity);
		((ParamConfMultiplicity) paramConfMultiplicity).setUpperMultiplicity(upperMultiplicity);
	}

}
