/*
 * Backs the property form of a float parameter value. The value is read from the GceUtil21
 * extension's preconfigured entry for the instance's range or from the model. The extension's
 * isPreconfigured flag disables the second value field and makes setValue2 ignore writes. The
 * default and recommended actions write any non-null pick from the extension's lists.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.ecucdescription.FloatValue;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.gce21.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;

public class FloatValueController extends ParameterValueController {
	public FloatValueController() {
		super();
	}

	public String getParameter2(FloatValue currentFloatValue) {
		return Methods.printFormDynLabel(currentFloatValue);
	}

	/**
	 * A preconfigured value is read only when preconfiguredValue has an entry at the instance's
	 * range. Otherwise this falls back to the model value.
	 */
	public Double getValue2(FloatValue currentFloatValue) {

		if (GceUtil21.isPreconfiguredNotNull(currentFloatValue))
			return (Double) GceUtil21.getExtension(currentFloatValue).preconfiguredValue
					.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentFloatValue));
		return currentFloatValue.getValue();
	}

	/**
	 * While the extension is preconfigured the edit is dropped, so the model keeps its previous
	 * value.
	 */
	public void setValue2(FloatValue currentFloatValue, Double currentDouble) {
		Boolean val = GceUtil21.getExtension(currentFloatValue).isPreconfigured;
		if (!val)
			currentFloatValue.setValue(currentDouble);
	}

	public boolean value2IsEnabled(FloatValue currentFloatValue) {
		return (!GceUtil21.getExtension(currentFloatValue).isPreconfigured);
	}

	/**
	 * Unlike the enumeration and integer controllers, this returns 2 rather than 3 for a value
	 * that cannot be edited.
	 */
	public int getValue2Visibility(FloatValue currentFloatValue) {
		return value2IsEnabled(currentFloatValue) ? 1 : 2;
	}

	/**
	 * The pick is cast to Double, so the default list must hold Double entries, and a null result
	 * leaves the value unchanged.
	 */
	public void value2SetDefaultValueAction(FloatValue currentFloatValue) {
		Double def = (Double) dialogUtil.inputfromlist(
				GceUtil21.getExtension(currentFloatValue).defaultValue, "Default Value(s)");
		if (def != null)
			currentFloatValue.setValue(def);
	}

	public String getComesFromImage(FloatValue subject) {
		return GceUtil21.getComesFromImage(subject);

	}

	public int getComesFromImageVisibility(FloatValue subject) {
		return 2;
	}

	public String getParameter(FloatValue currentFloatValue) {
		return Methods.printFormDynLabel(currentFloatValue);
	}

	/**
	 * Same pattern with the recommended list: a Double cast, and null means no change.
	 */
	public void valueSetRecommendedValueAction(FloatValue currentFloatValue) {
		Double recomm = (Double) dialogUtil.inputfromlist(
				GceUtil21.getExtension(currentFloatValue).recommendedValue, "Recommended Value(s)");
		if (recomm != null)
			currentFloatValue.setValue(recomm);
	}

	public void valueSetDefaultValueAction(FloatValue currentFloatValue) {
		Double inputfromlist = (Double) dialogUtil.inputfromlist(
				GceUtil21.getExtension(currentFloatValue).defaultValue, "Default Value(s)");
		if (inputfromlist != null)
			currentFloatValue.setValue(inputfromlist);
	}
}
