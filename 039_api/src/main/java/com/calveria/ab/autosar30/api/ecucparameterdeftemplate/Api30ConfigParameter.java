/*
 * Adapts AUTOSAR 3.x ConfigParameter definitions to IApiConfigParameter. The accessors for the
 * owning container definition and the symbolicNameValue flag check the argument's type before
 * casting. Two methods list the concrete parameter-definition classes that count as
 * ConfigParameter. Multiplicity, origin and implementation-class handling come from the inherited
 * Api30CommonConfigurationAttributes.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.DerivedBooleanParamDef;
import autosar3x.ecucparameterdef.DerivedEnumerationParamDef;
import autosar3x.ecucparameterdef.DerivedFloatParamDef;
import autosar3x.ecucparameterdef.DerivedIntegerParamDef;
import autosar3x.ecucparameterdef.DerivedStringParamDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.FunctionNameDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.LinkerSymbolDef;
import autosar3x.ecucparameterdef.StringParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : ConfigParameter EMF type.
 */
public class Api30ConfigParameter extends Api30CommonConfigurationAttributes implements IApiConfigParameter {

	// ---- ConfigParameter -------------------

/** Assert the parameter <code>configParameter</code> is an instance of ConfigParameter */
	public void assertInstanceOfConfigParameter(EObject configParameter) {
		AutosarApiUtil.assertExpectedInstanceOf(configParameter,
				ConfigParameter.class);
	}
	
	/** Read the 'ParamConfContainerDef' reference value from <code>configParameter</code>
	 */
	public EObject getParamConfContainerDef(EObject configParameter) {
		// The type check comes before the cast here and in both symbolicNameValue accessors.
		assertInstanceOfConfigParameter(configParameter);
		return ((ConfigParameter) configParameter).getParamConfContainerDef();
	}
	/** Read the 'symbolicNameValue' EAttribute value from <code>configParameter</code>
	 */
	public Boolean getSymbolicNameValue(EObject configParameter) {
		assertInstanceOfConfigParameter(configParameter);
		return ((ConfigParameter) configParameter).getSymbolicNameValue();
	}
	/**
	 * Stores the Boolean as given; null is forwarded to the model setter unchanged.
	 */
	public void setSymbolicNameValue(EObject configParameter, Boolean value) {
		assertInstanceOfConfigParameter(configParameter);
		((ConfigParameter) configParameter).setSymbolicNameValue(value);
	}
	
	/** Returns true if <code>obj</code> is an instance of ConfigParameter
	 */
	public boolean isInstanceOfConfigParameter(Object obj) {
		// Accepts any Object, and null gives false.
		return obj instanceof ConfigParameter;
	}

	/** Returns the inherited types of ConfigParameter, including the derived parameter definitions */
	public List<Class<?>> getInheritedTypes() {
		// A new list is built on every call, so callers can add or remove entries without
		// affecting later results.
		List<Class<?>> result = new ArrayList<Class<?>>();
		result.add(BooleanParamDef.class);
		result.add(EnumerationParamDef.class);
		result.add(FloatParamDef.class);
		result.add(IntegerParamDef.class);
		result.add(StringParamDef.class);
		result.add(LinkerSymbolDef.class);
		result.add(FunctionNameDef.class);
		
		// The five derived definitions are appended after the seven plain ones, so the result
		// holds twelve classes with the plain kinds first.
		result.add(DerivedBooleanParamDef.class);
		result.add(DerivedEnumerationParamDef.class);
		result.add(DerivedFloatParamDef.class);
		result.add(DerivedIntegerParamDef.class);
		result.add(DerivedStringParamDef.class);
		return result;
	}
    /** Returns the list of inherited types for ConfigParameter*/
	public List<Class<?>> getInheritedTypes_ConfigParameter() {
		// Holds just the seven non-derived definitions, in the same order as the first seven
		// entries of getInheritedTypes, again in a freshly built list.
		List<Class<?>> result = new ArrayList<Class<?>>();
		result.add(BooleanParamDef.class);
		result.add(EnumerationParamDef.class);
		result.add(FloatParamDef.class);
		result.add(IntegerParamDef.class);
		result.add(StringParamDef.class);
		result.add(LinkerSymbolDef.class);
		result.add(FunctionNameDef.class);
		return result;
	}

}
