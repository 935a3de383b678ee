/*
 * Feeds the property form of an ECU parameter value, mostly with read-only details of the
 * ConfigParameter that defines it. These details are its reference, short name, multiplicities,
 * default, configuration classes, origin, symbolic-name flag, numeric bounds and enumeration
 * literals. Each detail has a visibility method that returns the constant 2. The two value actions
 * get 1 or 3, depending on what the GceUtil30 extension offers. Most getters read getDefinition()
 * without a null check, so they expect the value to have a definition.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ConfigurationClass;
import autosar3x.ecucparameterdef.EnumerationLiteralDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.ImplementationConfigClass;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.StringParamDef;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.List;

public class ParameterValueController extends ValueController {

	/**
	 * Returns 3 for a null value or an empty recommended-value list, and 1 when at least one
	 * recommended value exists.
	 */
	public int valueSetRecommendedValueActionVisibility(final ParameterValue currentParameterValue) {
		if(currentParameterValue==null)
			return 3;
		List<Object> recom = GceUtil30.getExtension(currentParameterValue).recommendedValue;
		if(recom.isEmpty())
			return 3;
		else
			return 1;
	}

	public int valueSetDefaultValueActionVisibility(final ParameterValue currentParameterValue) {
		if(currentParameterValue==null)
			return 3;
		// Follows the same rule as the recommended-value action, but is driven by the extension's
		// defaultValue list.
		List<Object> recom = GceUtil30.getExtension(currentParameterValue).defaultValue;
		if(recom.isEmpty())
			return 3;
		else
			return 1;
	}

	
	public String getDefinitionReference(final ParameterValue currentParameterValue) {
		return IdentifiableUtil30.getRefName(currentParameterValue.getDefinition());
	}
	
	public int getDefinitionReferenceVisibility(final ParameterValue currentParameterValue) {
		return 2;
	}
	
	
	
	public String getDefinitionShortName(final ParameterValue currentParameterValue) {
		return Methods.getSHORTNAME(currentParameterValue.getDefinition());
	}
	public int getDefinitionShortNameVisibility(final ParameterValue currentParameterValue) {
		return 2;
	}
	
	public String getDefinitionLowerMultiplicity(final ParameterValue currentParameterValue) {
		return currentParameterValue.getDefinition().getLowerMultiplicity();
	}
	public int getDefinitionLowerMultiplicityVisibility(final ParameterValue currentParameterValue) {
		return 2;
	}
	
	public String getDefinitionUpperMultiplicity(final ParameterValue currentParameterValue) {
		return currentParameterValue.getDefinition().getUpperMultiplicity();
	}
	public int getDefinitionUpperMultiplicityVisibility(final ParameterValue currentParameterValue) {
		return 2;
	}
	
	public String getDefinitionDefaultValue(final ParameterValue currentParameterValue) {
		// Picks the default by definition type. Boolean, float and integer defaults are turned
		// into text, enumeration and string defaults are returned as stored, and any other type
		// gives "?".
		try {
			ConfigParameter definition = currentParameterValue.getDefinition();
			if(definition instanceof BooleanParamDef)
				return ((BooleanParamDef)definition).getDefaultValue().toString();
			if(definition instanceof EnumerationParamDef)
				return ((EnumerationParamDef)definition).getDefaultValue();
			if(definition instanceof FloatParamDef)
				return ((FloatParamDef)definition).getDefaultValue().toString();
			if(definition instanceof IntegerParamDef)
				return ((IntegerParamDef)definition).getDefaultValue().toString();
			if(definition instanceof StringParamDef)
				return ((StringParamDef)definition).getDefaultValue();
			return "?";
		}catch(NullPointerException e) {
			return "?";
		}
	}
	public int getDefinitionDefaultValueVisibility(final ParameterValue currentParameterValue) {
		return 2;
	}
	public List<ImplementationConfigClass> getDefinitionImplConfigClass(final ParameterValue currentParameterValue) {
		return currentParameterValue.getDefinition().getImplementationConfigClass();
	}
	
	public int getDefinitionImplConfigClassVisibility(final ParameterValue currentParameterValue) {
		return 2;
	}
	
	public List<ConfigurationClass> getDefinitionImplConfigClassRange(final ParameterValue currentParameterValue) {
		// Offers every ConfigurationClass literal as the selectable range, whatever the value.
		return ConfigurationClass.VALUES;
	}
	
	public String getDefinitionOrigin(final ParameterValue currentParameterValue) {
		return currentParameterValue.getDefinition().getOrigin();
	}
	public int getDefinitionOriginVisibility(final ParameterValue currentParameterValue) {
		return 2;
	}
	public Boolean getDefinitionSymbNameValue(final ParameterValue currentParameterValue) {
		return currentParameterValue.getDefinition().getSymbolicNameValue();
	}
	public int getDefinitionSymbNameValueVisibility(final ParameterValue currentParameterValue) {
		return 2;
	}

	public String getDefinitionMin(final ParameterValue currentParameterValue) {
		// Only float and integer definitions carry bounds. An unset bound, or any other definition
		// type, shows an empty string; for example, an IntegerParamDef with min 0 shows "0".
		if(currentParameterValue.getDefinition() instanceof FloatParamDef)
			return (((FloatParamDef)currentParameterValue.getDefinition()).getMin()!=null)?
					(((FloatParamDef)currentParameterValue.getDefinition()).getMin()).toString():"";
		if(currentParameterValue.getDefinition() instanceof IntegerParamDef)
			return (((IntegerParamDef)currentParameterValue.getDefinition()).getMin()!=null)?
					(((IntegerParamDef)currentParameterValue.getDefinition()).getMin()).toString():"";
		return "";
	}
	public int getDefinitionMinVisibility(final ParameterValue currentParameterValue) {
		return 2;
	}
	
	public String getDefinitionMax(final ParameterValue currentParameterValue) {
		// Mirrors getDefinitionMin for the upper bound.
		if(currentParameterValue.getDefinition() instanceof FloatParamDef)
			return (((FloatParamDef)currentParameterValue.getDefinition()).getMax()!=null)?
					(((FloatParamDef)currentParameterValue.getDefinition()).getMax()).toString():"";
		if(currentParameterValue.getDefinition() instanceof IntegerParamDef)
			return (((IntegerParamDef)currentParameterValue.getDefinition()).getMax()!=null)?
					(((IntegerParamDef)currentParameterValue.getDefinition()).getMax()).toString():"";
		return "";
	}
	
	public int getDefinitionMaxVisibility(final ParameterValue currentParameterValue) {
		return 2;
	}
	
	
	public List<EnumerationLiteralDef> getDefinitionLiterals(final ParameterValue currentParameterValue) {
		// The cast requires an EnumerationParamDef definition; any other type throws
		// ClassCastException.
		return ((EnumerationParamDef)currentParameterValue.getDefinition()).getLiterals();
	}
	
	public String getDefinitionLiteralsText(EnumerationLiteralDef eld) {
		// Literal rows are labelled by the inherited dialogUtil printer.
		return dialogUtil.print(eld);
	}
	
	public int getDefinitionLiteralsVisibility(final ParameterValue currentParameterValue) {
		return 2;
	}
	
	public boolean isIntegerOrFloatParamDef(final ParameterValue currentParameterValue) {
		ConfigParameter definition = currentParameterValue.getDefinition();
		// True only for numeric definitions; a null definition fails both instanceof tests and
		// gives false.
		if(definition instanceof IntegerParamDef || definition instanceof FloatParamDef)
			return true;
		return false;
	}
	
}
