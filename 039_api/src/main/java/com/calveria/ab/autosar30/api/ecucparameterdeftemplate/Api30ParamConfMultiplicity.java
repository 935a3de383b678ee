/*
 * Reads and writes the lower and upper multiplicity strings of an autosar3x ParamConfMultiplicity
 * element, asserting the type of the passed EObject before each cast. Api30ModuleDef forwards its
 * multiplicity calls to an instance of this class.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ParamConfMultiplicity;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfMultiplicity;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api30ParamConfMultiplicity extends Api30ARObject implements IApiParamConfMultiplicity {

	public void assertInstanceOfParamConfMultiplicity(EObject aParamConfMultiplicity) {
		AutosarApiUtil.assertExpectedInstanceOf(aParamConfMultiplicity, ParamConfMultiplicity.class);
	}

	public String getLowerMultiplicity(EObject aParamConfMultiplicity) {
		assertInstanceOfParamConfMultiplicity(aParamConfMultiplicity);
		return ((ParamConfMultiplicity) aParamConfMultiplicity).getLowerMultiplicity();
	}

	public String getUpperMultiplicity(EObject aParamConfMultiplicity) {
		assertInstanceOfParamConfMultiplicity(aParamConfMultiplicity);
		return ((ParamConfMultiplicity) aParamConfMultiplicity).getUpperMultiplicity();
	}

	/**
	 * Multiplicities are kept as strings, so the value is passed to the model as given, with no
	 * parsing or range check here.
	 */
	public void setLowerMultiplicity(EObject aParamConfMultiplicity, String value) {
		assertInstanceOfParamConfMultiplicity(aParamConfMultiplicity);
		((ParamConfMultiplicity) aParamConfMultiplicity).setLowerMultiplicity(value);
	}

	public void setUpperMultiplicity(EObject aParamConfMultiplicity, String value) {
		assertInstanceOfParamConfMultiplicity(aParamConfMultiplicity);
		((ParamConfMultiplicity) aParamConfMultiplicity).setUpperMultiplicity(value);
	}

}
