/*
 * Adds symbolic-name and derived-parameter accessors to the inherited attribute accessors. The
 * calculation members take a DerivedParamType rather than a ConfigParameter, so they serve any
 * derived parameter definition; all of them pass values straight through to the model.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.CalculationLanguage;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.DerivedParamType;

import java.util.List;

public class ConfigParameterController extends CommonConfigurationAttributesController {

	public void setSymbolicNameValue(ConfigParameter param, Boolean value) {
		param.setSymbolicNameValue(value);
	}

	public Boolean getSymbolicNameValue(ConfigParameter param) {
		return param.getSymbolicNameValue();
	}

	/**
	 * @param derivedParam
	 * @return CalculationLanguage.VALUES
	 */
	public List<CalculationLanguage> getCalculationLanguageRange(DerivedParamType derivedParam) {
		// Offers every CalculationLanguage literal as a choice, whatever derived parameter is
		// given.
		return CalculationLanguage.VALUES;
	}

	public CalculationLanguage getCalculationLanguage(DerivedParamType derivedParam) {
		return derivedParam.getCalculationLanguage();
	}

	/**
	 * The chosen language is stored without checking the existing formula.
	 */
	public void setCalculationLanguage(DerivedParamType derivedParam, CalculationLanguage value) {
		derivedParam.setCalculationLanguage(value);
	}

	public String getCalculationFormula(DerivedParamType derivedParam) {
		return derivedParam.getCalculationFormula();
	}

	public void setCalculationFormula(DerivedParamType derivedParam, String value) {
		derivedParam.setCalculationFormula(value);
	}


}
