/*
 * Backs the property form for an integer parameter value, switching between the model's own value
 * and a preconfigured one kept in the GceUtil30 extension. When the extension marks the value as
 * preconfigured, the setter ignores edits, valueIsEnabled turns false and the visibility changes
 * from 1 to 3. The default and recommended actions let the user pick from the extension's lists.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucdescription.IntegerValue;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.math.BigInteger;

public class IntegerValueController extends ParameterValueController {
	/**
	 * getParameter2 and getParameter both return the same printed label.
	 */
	public String getParameter2(IntegerValue currentIntegerValue) {
		return Methods.printFormDynLabel(currentIntegerValue);
	}

	public BigInteger getValue(IntegerValue currentIntegerValue) {
		// For a preconfigured value, the result is looked up in the extension's preconfiguredValue
		// with the key from getRangeOfInstanceValue and cast to BigInteger; otherwise the model's
		// own value is returned.
		if (GceUtil30.isPreconfiguredNotNull(currentIntegerValue)) {
			return (BigInteger) GceUtil30.getExtension(currentIntegerValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentIntegerValue));
		} else
			return currentIntegerValue.getValue();
	}

	public void setValue(final IntegerValue currentIntegerValue, BigInteger currentInteger) {
		// Preconfigured values are fixed and are not changed here.
		Boolean val = GceUtil30.getExtension(currentIntegerValue).isPreconfigured;
		if (!val) {
			currentIntegerValue.setValue(currentInteger);
		}
	}

	public int getValueVisibility(IntegerValue subject) {
		// If this value is preconfigured, only display it, but don't allow to change it.
		return valueIsEnabled(subject) ? 1 : 3;
	}

	public boolean valueIsEnabled(IntegerValue currentIntegerValue) {
		return !GceUtil30.getExtension(currentIntegerValue).isPreconfigured;
	}

	public void valueSetDefaultValueAction(IntegerValue currentIntegerValue) {
		final BigInteger def = (BigInteger) dialogUtil.inputfromlist(
			GceUtil30.getExtension(currentIntegerValue).defaultValue, "Default Value(s)");
		// A null result from the choice dialog leaves the value as it was.
		if (def != null) {
			currentIntegerValue.setValue(def);
		}
	}

	public String getComesFromImage(IntegerValue currentIntegerValue) {
		return GceUtil30.getComesFromImage(currentIntegerValue);
	}

	public String getParameter(IntegerValue currentIntegerValue) {
		return Methods.printFormDynLabel(currentIntegerValue);
	}

	public void valueSetRecommendedValueAction(IntegerValue currentIntegerValue) {
		final BigInteger recom = (BigInteger) dialogUtil.inputfromlist(
			GceUtil30.getExtension(currentIntegerValue).recommendedValue, "Recommended Value(s)");
		// As with the default action, a null choice changes nothing.
		if (recom != null) {
			currentIntegerValue.setValue(recom);
		}
	}

	public void valueReplaceAction(IntegerValue currentIntegerValue) {
		currentIntegerValue.getValue();
	}

	public IntegerValue getI(IntegerValue currentIntegerValue) {
		return currentIntegerValue;
	}

}
