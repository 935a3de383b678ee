/*
 * Supplies the values shown for one ECUC parameter value: most getters read the ParameterValue's
 * definition and turn one of its fields into a string, Boolean, enum or list. Each getter has a
 * paired Visibility method that returns an int code for that field. Only the recommended-value and
 * default-value visibility methods vary, based on lists from GceUtil21's extension; every other
 * visibility method returns the fixed code 2. The class declares no fields, so each result depends
 * only on the arguments and the helpers it calls.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucparameterdef.BooleanParamDef;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigurationClass;
import autosar21.ecucparameterdef.EnumerationLiteralDef;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.StringParamDef;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.math.BigInteger;
import java.util.List;

public class ParameterValueController extends ValueController {

	/**
	 * Returns 3 when there is no parameter value or its extension holds no recommended value,
	 * otherwise 1. The recommendedValue list is used without a null check, so GceUtil21 must
	 * supply a non-null list.
	 */
	public int valueSetRecommendedValueActionVisibility(
			ParameterValue currentParameterValue) {
		if (currentParameterValue == null)
			return 3;

		List<Object> recom = GceUtil21.getExtension(currentParameterValue).recommendedValue;
		return recom.isEmpty() ? 3 : 1;
	}

	/**
	 * Same rule as the recommended-value check, but it reads the extension's defaultValue list: an
	 * empty list gives 3, and one or more entries give 1.
	 */
	public int valueSetDefaultValueActionVisibility(
			ParameterValue currentParameterValue) {
		if (currentParameterValue == null)
			return 3;

		List<Object> recom = GceUtil21.getExtension(currentParameterValue).defaultValue;
		return recom.isEmpty() ? 3 : 1;
	}

	/**
	 * Unlike the two methods above, this getter and the ones below call getDefinition() on the
	 * argument directly, so a null ParameterValue throws NullPointerException.
	 */
	public String getDefinitionReference(ParameterValue currentParameterValue) {
		return IdentifiableUtil21.getRefName(currentParameterValue
				.getDefinition());
	}

	public int getDefinitionReferenceVisibility(
			ParameterValue currentParameterValue) {
		return 2;
	}

	public String getDefinitionShortName(ParameterValue currentParameterValue) {
		return Methods
				.getSHORTNAME(currentParameterValue.getDefinition());
	}

	public int getDefinitionShortNameVisibility(
			ParameterValue currentParameterValue) {
		return 2;
	}

	public String getDefinitionLowerMultiplicity(
			ParameterValue currentParameterValue) {
		return currentParameterValue.getDefinition()
				.getLowerMultiplicity();
	}

	public int getDefinitionLowerMultiplicityVisibility(
			ParameterValue currentParameterValue) {
		return 2;
	}

	public String getDefinitionUpperMultiplicity(
			ParameterValue currentParameterValue) {
		return currentParameterValue.getDefinition()
				.getUpperMultiplicity();
	}

	public int getDefinitionUpperMultiplicityVisibility(
			ParameterValue currentParameterValue) {
		return 2;
	}

	/**
	 * Checks the definition's concrete type and converts its default to a string. A null Boolean,
	 * Float or Integer default falls through the later checks, and a definition of none of the
	 * five types returns "?". Enumeration and string defaults are returned as they are, even when
	 * null. Example: an IntegerParamDef with default 42 yields "42", and one with no default
	 * yields "?".
	 */
	public String getDefinitionDefaultValue(
			ParameterValue currentParameterValue) {
		ConfigParameter definition = currentParameterValue.getDefinition();

		if (definition instanceof BooleanParamDef) {
			Boolean defaultValue = ((BooleanParamDef) definition)
					.getDefaultValue();
			if (defaultValue != null)
				return defaultValue.toString();
		}

		if (definition instanceof EnumerationParamDef)
			return ((EnumerationParamDef) definition).getDefaultValue();

		if (definition instanceof FloatParamDef) {
			Double defaultValue = ((FloatParamDef) definition)
					.getDefaultValue();
			if (defaultValue != null)
				return defaultValue.toString();
		}

		if (definition instanceof IntegerParamDef) {
			BigInteger defaultValue = ((IntegerParamDef) definition)
					.getDefaultValue();
			if (defaultValue != null)
				return defaultValue.toString();
		}

		if (definition instanceof StringParamDef)
			return ((StringParamDef) definition).getDefaultValue();

		return "?";
	}

	public int getDefinitionDefaultValueVisibility(
			ParameterValue currentParameterValue) {
		return 2;
	}

	public ConfigurationClass getDefinitionImplConfigClass(
			ParameterValue currentParameterValue) {
		return currentParameterValue.getDefinition()
				.getImplementationConfigClass();
	}

	public int getDefinitionImplConfigClassVisibility(
			ParameterValue currentParameterValue) {
		return 2;
	}

	/**
	 * Ignores the argument and returns the whole ConfigurationClass.VALUES list, so every
	 * configuration class is offered for every parameter.
	 */
	public List<ConfigurationClass> getDefinitionImplConfigClassRange(
			ParameterValue currentParameterValue) {
		return ConfigurationClass.VALUES;
	}

	public String getDefinitionOrigin(ParameterValue currentParameterValue) {
		return currentParameterValue.getDefinition().getOrigin();
	}

	public int getDefinitionOriginVisibility(
			ParameterValue currentParameterValue) {
		return 2;
	}

	public Boolean getDefinitionSymbNameValue(
			ParameterValue currentParameterValue) {
		return currentParameterValue.getDefinition()
				.getSymbolicNameValue();
	}

	public int getDefinitionSymbNameValueVisibility(
			ParameterValue currentParameterValue) {
		return 2;
	}

	/**
	 * Only float and integer definitions have a minimum here. A missing minimum, or any other
	 * definition type, gives an empty string. For example, an IntegerParamDef with min 0 yields
	 * "0" and a BooleanParamDef yields "".
	 */
	public String getDefinitionMin(ParameterValue currentParameterValue) {
		if (currentParameterValue.getDefinition() instanceof FloatParamDef)
			return ((FloatParamDef) currentParameterValue.getDefinition())
					.getMin() != null ? ((FloatParamDef) currentParameterValue
					.getDefinition()).getMin().toString() : "";
		else if (currentParameterValue.getDefinition() instanceof IntegerParamDef)
			return ((IntegerParamDef) currentParameterValue.getDefinition())
					.getMin() != null ? ((IntegerParamDef) currentParameterValue
					.getDefinition()).getMin().toString() : "";
		else
			return "";
	}

	public int getDefinitionMinVisibility(ParameterValue currentParameterValue) {
		return 2;
	}

	/**
	 * Mirrors getDefinitionMin for the upper bound: a FloatParamDef with max 255.0 yields "255.0",
	 * and a null max yields "".
	 */
	public String getDefinitionMax(ParameterValue currentParameterValue) {
		if (currentParameterValue.getDefinition() instanceof FloatParamDef)
			return ((FloatParamDef) currentParameterValue.getDefinition())
					.getMax() != null ? ((FloatParamDef) currentParameterValue
					.getDefinition()).getMax().toString() : "";
		else if (currentParameterValue.getDefinition() instanceof IntegerParamDef)
			return ((IntegerParamDef) currentParameterValue.getDefinition())
					.getMax() != null ? ((IntegerParamDef) currentParameterValue
					.getDefinition()).getMax().toString() : "";
		else
			return "";
	}

	public int getDefinitionMaxVisibility(ParameterValue currentParameterValue) {
		return 2;
	}

	/**
	 * The cast is unconditional, so call this only when the definition is an EnumerationParamDef.
	 * Any other definition type throws ClassCastException.
	 */
	public List<EnumerationLiteralDef> getDefinitionLiterals(
			ParameterValue currentParameterValue) {
		return ((EnumerationParamDef) currentParameterValue.getDefinition())
				.getLiterals();
	}

	/**
	 * Formats one literal returned by getDefinitionLiterals through dialogUtil, so the label
	 * follows that helper's printing rules.
	 */
	public String getDefinitionLiteralsText(EnumerationLiteralDef eld) {
		return dialogUtil.print(eld);
	}

	public int getDefinitionLiteralsVisibility(
			ParameterValue currentParameterValue) {
		return 2;
	}

	/**
	 * Uses the same type test that getDefinitionMin and getDefinitionMax use to decide whether a
	 * bound exists. A null definition yields false, because instanceof rejects null.
	 */
	public boolean isIntegerOrFloatParamDef(
			ParameterValue currentParameterValue) {
		ConfigParameter definition = currentParameterValue
				.getDefinition();
		return definition instanceof IntegerParamDef
				|| definition instanceof FloatParamDef;
	}

}
