/*
 * Backs the property form of an enumeration parameter value: its labels, the value shown, edits,
 * clearing and the choices offered in pick-lists. Reads go through the GceUtil21 extension of the
 * value, so a preconfigured entry keyed by the instance's range takes the place of the model's own
 * value. The extension's isPreconfigured flag decides whether the second value field is editable
 * and whether value2RemoveAction has any effect. Pick-list actions show the extension's default or
 * recommended lists and write back only a non-null choice.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucparameterdef.EnumerationLiteralDef;
import autosar21.ecucparameterdef.EnumerationParamDef;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.gce21.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.util.ArrayList;
import java.util.List;

public class EnumerationValueController extends ParameterValueController {
	public EnumerationValueController() {
		super();
	}

	public String getParameter2(EnumerationValue currentEnumerationValue) {
		return Methods.printFormDynLabel(currentEnumerationValue);
	}

	/**
	 * Follows value2IsEnabled, so an editable value yields 1 and a preconfigured one yields 3.
	 */
	public int getValue2Visibility(EnumerationValue subject) {
		return value2IsEnabled(subject) ? 1 : 3;
	}

	/**
	 * A preconfigured value comes from the extension's preconfiguredValue, keyed by the instance's
	 * range, not from the model. The entry is cast to String. Without an entry at that range the
	 * model value is returned.
	 */
	public String getValue2(EnumerationValue currentEnumerationValue) {
		if (GceUtil21.isPreconfiguredNotNull(currentEnumerationValue)) {
			return (String) GceUtil21.getExtension(currentEnumerationValue).preconfiguredValue
					.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentEnumerationValue));

		} else
			return currentEnumerationValue.getValue();
	}

	/**
	 * Writes the given string to the model, null included, without consulting value2IsEnabled.
	 */
	public void setValue2(EnumerationValue currentEnumerationValue, String value) {
		currentEnumerationValue.setValue(value);
	}

	public boolean value2IsEnabled(EnumerationValue currentEnumerationValue) {
		return (!GceUtil21.getExtension(currentEnumerationValue).isPreconfigured);
	}

	/**
	 * Lists the short name of each literal in the definition, in the definition's order, and gives
	 * an empty list rather than null when there is no definition. The definition is cast to
	 * EnumerationParamDef, so any other definition type throws ClassCastException.
	 */
	public List<String> getValue2Range(EnumerationValue currentEnumerationValue) {
		List<String> result = new ArrayList<>();
		if (currentEnumerationValue.getDefinition() == null)
			return result;
		for (EnumerationLiteralDef eld : ((EnumerationParamDef) currentEnumerationValue.getDefinition()).getLiterals())
			result.add(eld.getShortName());
		return result;
	}

	/**
	 * The chosen entry is cast to String, and a null result leaves the stored value untouched.
	 */
	public void value2SetDefaultValueAction(EnumerationValue currentEnumerationValue) {
		String val = (String) dialogUtil.inputfromlist(
				GceUtil21.getExtension(currentEnumerationValue).defaultValue, "Default Value(s)");
		if (val != null)
			currentEnumerationValue.setValue(val);
	}

	/**
	 * Clears only while the value is editable, so a preconfigured value is never nulled here;
	 * valueRemoveAction below clears without this check.
	 */
	public void value2RemoveAction(EnumerationValue currentEnumerationValue) {
		if (value2IsEnabled(currentEnumerationValue))
			currentEnumerationValue.setValue(null);
	}

	public String getComesFromImage(EnumerationValue subject) {
		return GceUtil21.getComesFromImage(subject);
	}

	public int getComesFromImageVisibility(EnumerationValue subject) {
		return 2;
	}

	public String getParameter(EnumerationValue currentEnumerationValue) {
		return Methods.printFormDynLabel(currentEnumerationValue);
	}

	public void valueRemoveAction(EnumerationValue currentEnumerationValue) {
		currentEnumerationValue.setValue(null);
	}

	public void valueSetRecommendedValueAction(EnumerationValue currentEnumerationValue) {
		String val = (String) dialogUtil
				.inputfromlist(GceUtil21.getExtension(currentEnumerationValue).recommendedValue, "Recommended Value(s)");
		if (val != null)
			currentEnumerationValue.setValue(val);
	}

	public void valueSetDefaultValueAction(EnumerationValue currentEnumerationValue) {
		String val = (String) dialogUtil
				.inputfromlist(GceUtil21.getExtension(currentEnumerationValue).defaultValue, "Default Value(s)");
		if (val != null)
			currentEnumerationValue.setValue(val);
	}

	/**
	 * Builds the same literal short-name list as getValue2Range, and it is also empty when there
	 * is no definition.
	 */
	public List<String> getDesignValueRange(EnumerationValue currentEnumerationValue) {
		List<String> result = new ArrayList<>();
		if (currentEnumerationValue.getDefinition() == null)
			return result;
		for (EnumerationLiteralDef eld : ((EnumerationParamDef) currentEnumerationValue.getDefinition()).getLiterals())
			result.add(eld.getShortName());
		return result;
	}
}
