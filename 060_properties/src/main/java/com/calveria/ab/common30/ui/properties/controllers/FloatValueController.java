/*
 * Backs the form fields of a float parameter value, choosing between a preconfigured value kept in
 * the instance's extension and the value stored in the model. When the extension marks the value
 * preconfigured, value2 reads from the preconfigured map keyed by the instance's range, ignores
 * writes, and is both disabled and hidden. Otherwise it reads and writes the model value. The
 * default and recommended actions let the user pick from the extension's lists and write the pick
 * to the model.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucdescription.FloatValue;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

public class FloatValueController extends ParameterValueController {


	public String getParameter2(FloatValue currentFloatValue) {
		return Methods.printFormDynLabel(currentFloatValue);
	}

	public Double getValue2(FloatValue currentFloatValue) {
		 // A preconfigured entry at the instance's range overrides the stored value.
		 if (GceUtil30.isPreconfiguredNotNull(currentFloatValue))
			return (Double) GceUtil30.getExtension(currentFloatValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentFloatValue));
		return currentFloatValue.getValue();
	}

	public void setValue2(FloatValue currentFloatValue, Double currentDouble) {
		// The Boolean flag is unboxed by the negation below, so the extension must hold a non-null
		// value here.
		Boolean isPreconfigured = GceUtil30.getExtension(currentFloatValue).isPreconfigured;
		if (!isPreconfigured)
			currentFloatValue.setValue(currentDouble);
	}

	public boolean value2IsEnabled(FloatValue currentFloatValue) {
		return ! (GceUtil30.getExtension(currentFloatValue).isPreconfigured);
	}
	
	// 1 = visible, 2 = hidden
	public int getValue2Visibility(FloatValue currentFloatValue) {
		// Follows value2IsEnabled, so a preconfigured value is hidden as well as disabled.
		return  value2IsEnabled(currentFloatValue) ? 1 : 2 ;
	}

	public void value2SetDefaultValueAction(FloatValue currentFloatValue) {
		// The cast assumes the extension's default list holds Doubles; a null pick leaves the
		// value unchanged.
		Double defaultValue = (Double) dialogUtil.inputfromlist(GceUtil30.getExtension(currentFloatValue ).defaultValue, "Default Value(s)");
		if (defaultValue != null)
			currentFloatValue.setValue(defaultValue);
	}
	
	public String getComesFromImage(FloatValue subject) { return GceUtil30.getComesFromImage(subject);};
	/**
	 * Always returns 2, which by the encoding above keeps the field hidden.
	 */
	public int getComesFromImageVisibility(FloatValue subject) { return 2;};

	public String getParameter(FloatValue currentFloatValue) {
		return Methods.printFormDynLabel(currentFloatValue);
	}


	public void valueSetRecommendedValueAction(FloatValue currentFloatValue) {
		// Offers the extension's recommended values; a null pick writes nothing.
		Double recommendedValue = (Double) dialogUtil.inputfromlist(GceUtil30.getExtension(currentFloatValue ).recommendedValue, "Recommended Value(s)");
		if (recommendedValue != null)
			currentFloatValue.setValue(recommendedValue);
	}

	public void valueSetDefaultValueAction(FloatValue currentFloatValue) {
		Double defaultValue= (Double) dialogUtil.inputfromlist(GceUtil30.getExtension(currentFloatValue ).defaultValue, "Default Value(s)");
		if (defaultValue != null)
			currentFloatValue.setValue(defaultValue);
	}

	
}
