/*
 * Backs the property form of an integer parameter value held as a BigInteger. Reads prefer the
 * GceUtil21 extension's preconfigured entry for the instance's range over the model value. The
 * extension's isPreconfigured flag disables the value field and makes setValue ignore edits. The
 * default and recommended actions write any non-null pick from the extension's lists and do not
 * check that flag.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.ecucdescription.IntegerValue;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.gce21.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.math.BigInteger;

public class IntegerValueController extends ParameterValueController {
	public IntegerValueController() {
		super();
	}

	public String getParameter2(IntegerValue currentIntegerValue) {
		return Methods.printFormDynLabel(currentIntegerValue);
	}

	/**
	 * When preconfigured, the entry keyed by the instance's range is returned and cast to
	 * BigInteger. Without an entry at that range the model value is returned.
	 */
	public BigInteger getValue(IntegerValue currentIntegerValue) {
		if (GceUtil21.isPreconfiguredNotNull(currentIntegerValue)) {
			return (BigInteger) GceUtil21.getExtension(currentIntegerValue).preconfiguredValue
					.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentIntegerValue));
		}
		return currentIntegerValue.getValue();
	}

	/**
	 * While preconfigured the edit is dropped, and the model value stays as it was.
	 */
	public void setValue(IntegerValue currentIntegerValue, BigInteger currentInteger) {
		Boolean val = GceUtil21.getExtension(currentIntegerValue).isPreconfigured;
		if (!val)
			currentIntegerValue.setValue(currentInteger);
	}

	/**
	 * Follows valueIsEnabled, so an editable value yields 1 and a preconfigured one yields 3.
	 */
	public int getValueVisibility(IntegerValue subject) {
		return valueIsEnabled(subject) ? 1 : 3;
	}

	public boolean valueIsEnabled(IntegerValue currentIntegerValue) {
		return (!GceUtil21.getExtension(currentIntegerValue).isPreconfigured);
	}

	/**
	 * The pick is cast to BigInteger, so the default list must hold BigInteger entries, and a null
	 * result leaves the value as it was.
	 */
	public void valueSetDefaultValueAction(IntegerValue currentIntegerValue) {
		BigInteger def = (BigInteger) dialogUtil.inputfromlist(
				GceUtil21.getExtension(currentIntegerValue).defaultValue, "Default Value(s)");

		if (def != null)
			currentIntegerValue.setValue(def);
	}

	public String getComesFromImage(IntegerValue currentIntegerValue) {
		return GceUtil21.getComesFromImage(currentIntegerValue);
	}

	public String getParameter(IntegerValue currentIntegerValue) {
		return Methods.printFormDynLabel(currentIntegerValue);
	}

	/**
	 * Same as the default action but reads the extension's recommended list, and it ignores
	 * isPreconfigured as well.
	 */
	public void valueSetRecommendedValueAction(IntegerValue currentIntegerValue) {
		BigInteger recom = (BigInteger) dialogUtil.inputfromlist(
				GceUtil21.getExtension(currentIntegerValue).recommendedValue, "Recommended Value(s)");

		if (recom != null)
			currentIntegerValue.setValue(recom);
	}

	public void valueReplaceAction(IntegerValue currentIntegerValue) {
		BigInteger value = currentIntegerValue.getValue();

	}

	/**
	 * Returns its argument unchanged, so the form can bind to the value itself.
	 */
	public IntegerValue getI(IntegerValue currentIntegerValue) {
		return currentIntegerValue;
	}
}
