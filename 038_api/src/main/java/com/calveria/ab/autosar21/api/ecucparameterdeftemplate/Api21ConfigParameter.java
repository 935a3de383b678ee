package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.BooleanParamDef;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.DerivedBooleanParamDef;
import autosar21.ecucparameterdef.DerivedEnumerationParamDef;
import autosar21.ecucparameterdef.DerivedFloatParamDef;
import autosar21.ecucparameterdef.DerivedIntegerParamDef;
import autosar21.ecucparameterdef.DerivedStringParamDef;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.ecucparameterdef.FunctionNameDef;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.LinkerSymbolDef;
import autosar21.ecucparameterdef.StringParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * ConfigParameter
 * 
 * </pre>
 * @see IApiConfigParameter
 */
public class Api21ConfigParameter extends Api21CommonConfigurationAttributes implements IApiConfigParameter {

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter#assertInstanceOfConfigParameter(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfConfigParameter(EObject anEObj) {
		// All three accessors in this class call this method through this before casting. A
		// subclass override therefore changes what getParamConfContainerDef, getSymbolicNameValue
		// and setSymbolicNameValue accept.
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, ConfigParameter.class);
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter#getParamConfContainerDef(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public EObject getParamConfContainerDef(EObject configParameter) {
		// *Assert* instance of ConfigParameter
		assertInstanceOfConfigParameter(configParameter);
		// Invoke API *with a cast*
		ConfigParameter anTypeSpecificConfigParameter = ((ConfigParameter) configParameter);
		// Invoke type specific API
		return anTypeSpecificConfigParameter.getParamConfContainerDef();
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter#getSymbolicNameValue(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public Boolean getSymbolicNameValue(EObject configParameter) {
		// *Assert* instance of ConfigParameter
		assertInstanceOfConfigParameter(configParameter);
		// Invoke API *with a cast*
		ConfigParameter anTypeSpecificConfigParameter = ((ConfigParameter) configParameter);
		// Invoke type specific API
		return anTypeSpecificConfigParameter.getSymbolicNameValue();
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter#setSymbolicNameValue(org.eclipse.emf.ecore.EObject, java.lang.Boolean)
	 */
	@Override
	public void setSymbolicNameValue(EObject configParameter, Boolean value) {
		// *Assert* instance of ConfigParameter
		assertInstanceOfConfigParameter(configParameter);
		// Invoke API *with a cast*
		ConfigParameter anTypeSpecificConfigParameter = ((ConfigParameter) configParameter);
		// Invoke type specific API
		anTypeSpecificConfigParameter.setSymbolicNameValue(value);
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Type Checking
	// -------------------------------------------------------------------------------------------

	/*
	 * This method checks, if the passed object is instance of the specified type in "concrete" sense.
	 */
	@Override
	public boolean isInstanceOfConfigParameter(Object anObject) {
		// Accepts any Object; null yields false.
		return (anObject instanceof ConfigParameter);
	}

	/**
	 * Lists twelve model classes: the seven from getInheritedTypes_ConfigParameter in the same
	 * order, then the five Derived variants. A new ArrayList is built on every call, so a caller
	 * may modify it without affecting later results.
	 */
	@Override
	public List<Class<?>> getInheritedTypes() {
		// Return (type/classes)
		List<Class<?>> anTypeList = new ArrayList<Class<?>>();
		anTypeList.add(BooleanParamDef.class);
		anTypeList.add(EnumerationParamDef.class);
		anTypeList.add(FloatParamDef.class);
		anTypeList.add(IntegerParamDef.class);
		anTypeList.add(StringParamDef.class);
		anTypeList.add(LinkerSymbolDef.class);
		anTypeList.add(FunctionNameDef.class);
		// The Derived types start here; none of them appears in getInheritedTypes_ConfigParameter.
		anTypeList.add(DerivedBooleanParamDef.class);
		anTypeList.add(DerivedEnumerationParamDef.class);
		anTypeList.add(DerivedFloatParamDef.class);
		anTypeList.add(DerivedIntegerParamDef.class);
		anTypeList.add(DerivedStringParamDef.class);
		return anTypeList;
	}

	/**
	 * Lists only the seven non-derived parameter definitions, again as a new mutable list per
	 * call. Api21BooleanParamDef inherits both list methods unchanged.
	 */
	@Override
	public List<Class<?>> getInheritedTypes_ConfigParameter() {
		// Return (type/classes)
		List<Class<?>> anTypeList = new ArrayList<Class<?>>();
		// Same order as the first seven entries of getInheritedTypes.
		anTypeList.add(BooleanParamDef.class);
		anTypeList.add(EnumerationParamDef.class);
		anTypeList.add(FloatParamDef.class);
		anTypeList.add(IntegerParamDef.class);
		anTypeList.add(StringParamDef.class);
		anTypeList.add(LinkerSymbolDef.class);
		anTypeList.add(FunctionNameDef.class);
		return anTypeList;
	}

}
