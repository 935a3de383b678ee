/*
 * Passes a configuration parameter's symbolic-name flag straight between form and model, as well
 * as the calculation language and formula of a derived parameter. The calculation members take a
 * DerivedParamType rather than a ConfigParameter, so they apply only to derived parameters. No
 * value is checked or converted on the way.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.CalculationLanguage;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.DerivedParamType;

import java.util.List;

public class ConfigParameterController extends
		CommonConfigurationAttributesController {

	public void setSymbolicNameValue(ConfigParameter param,Boolean value){
		param.setSymbolicNameValue(value);
	}
	
	public Boolean getSymbolicNameValue(ConfigParameter param){
		return param.getSymbolicNameValue();
	}

	public List<CalculationLanguage> getCalculationLanguageRange(DerivedParamType derivedParam) {
		// Every calculation language is offered whatever the parameter, and the argument is not
		// read.
		return CalculationLanguage.VALUES;
	}

	public CalculationLanguage getCalculationLanguage(DerivedParamType derivedParam) {
		return derivedParam.getCalculationLanguage();
	}

	public void setCalculationLanguage(DerivedParamType derivedParam,CalculationLanguage language) {
		derivedParam.setCalculationLanguage (language);
	}

	public String getCalculationFormula(DerivedParamType derivedParam) {
		return derivedParam.getCalculationFormula();
	}

	public void setCalculationFormula(DerivedParamType derivedParam, String formula) {
		derivedParam.setCalculationFormula (formula);
	}

}
