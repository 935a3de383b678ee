package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ForeignReferenceDef;
import autosar21.ecucparameterdef.InstanceReferenceDef;
import autosar21.ecucparameterdef.ReferenceDef;
import autosar21.ecucparameterdef.SymbolicNameReferenceDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * ConfigReference
 * 
 * </pre>
 * @see IApiConfigReference
 */
public class Api21ConfigReference extends Api21CommonConfigurationAttributes implements IApiConfigReference {

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference#assertInstanceOfConfigReference(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfConfigReference(EObject anEObj) {
		// getParamConfContainerDef below does not call this check. It casts directly, so an object
		// that is not a ConfigReference fails there with a ClassCastException.
		// Api21ChoiceReferenceParamDef inherits from this class.
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, ConfigReference.class);
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference#getParamConfContainerDef(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public EObject getParamConfContainerDef(EObject configReference) {
		// --------------------
		// Invoked *type specific* API...
		// --------------------
		// Invoke API *with a cast*
		ConfigReference anTypeSpecificConfigReference = ((ConfigReference) configReference);
		// Invoke type specific API
		return anTypeSpecificConfigReference.getParamConfContainerDef();
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Type Checking
	// -------------------------------------------------------------------------------------------

	/*
	 * This method checks, if the passed object is instance of the specified type in "concrete" sense.
	 */
	@Override
	public boolean isInstanceOfConfigReference(Object anObject) {
		// Accepts any Object; null yields false.
		return (anObject instanceof ConfigReference);
	}

	/**
	 * Lists five reference definition classes, including ChoiceReferenceDef, which
	 * Api21ChoiceReferenceParamDef handles. A new list is built on each call, so the caller owns
	 * it and may change it freely.
	 */
	@Override
	public List<Class<?>> getInheritedTypes_ConfigReference() {
		// Return (type/classes)
		List<Class<?>> anTypeList = new ArrayList<Class<?>>();
		anTypeList.add(ChoiceReferenceDef.class);
		anTypeList.add(ForeignReferenceDef.class);
		anTypeList.add(InstanceReferenceDef.class);
		anTypeList.add(ReferenceDef.class);
		anTypeList.add(SymbolicNameReferenceDef.class);
		return anTypeList;
	}

}
