/*
 * Wraps a ValueByFormula model object behind IApiValueByFormula. Each method takes the raw
 * EObject, casts it to ValueByFormula and forwards to the model's accessor; the class holds no
 * state of its own.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.valuemodel;

import autosar21.swcomponent.datatype.valuemodel.ValueByFormula;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.valuemodel.IApiValueByFormula;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A value that is generated from a formula or rule. This is as another 
 * syntax possibility for the vt element. 
 *
 */
public class Api21ValueByFormula extends Api21ARObject 
					implements IApiValueByFormula {
	/**
	 * Returns the mixed-content feature map, and checks the argument type before the cast.
	 */
	@Override
	public FeatureMap getMixed(EObject valueByFormula) {
		assertInstanceOfValueByFormula(valueByFormula);
		return ((ValueByFormula)valueByFormula).getMixed();
	}

	/**
	 * Unlike getMixed, this casts without the instance check, so an argument of another type ends
	 * in a ClassCastException. It returns the element's text.
	 */
	@Override
	public String getValue(EObject valueByFormula) {
		return ((ValueByFormula)valueByFormula).getText();
	}

	@Override
	public void assertInstanceOfValueByFormula(EObject valueByFormula) {
		AutosarApiUtil.assertExpectedInstanceOf(valueByFormula, ValueByFormula.class);
	}
	
	@Override
	public boolean isInstanceOfValueByFormula(Object valueByFormula) {
		return (valueByFormula instanceof ValueByFormula);
	}
	


}
