package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ConfigurationClassAffection;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClassAffection;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * ConfigurationClassAffection
 * 
 * </pre>
 * @see IApiConfigurationClassAffection
 */
public class Api21ConfigurationClassAffection extends Api21ARObject implements IApiConfigurationClassAffection {

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClassAffection#assertInstanceOfConfigurationClassAffection(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfConfigurationClassAffection(EObject anEObj) {
		// All three getters call this check through this before casting, so a subclass override
		// changes what they accept. getAffecteds copies the model list into a new array on each
		// call. The array is empty when nothing is listed, and writing to it leaves the model list
		// unchanged.
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, ConfigurationClassAffection.class);
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClassAffection#getCommonConfigurationAttributes(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public EObject getCommonConfigurationAttributes(EObject configurationClassAffection) {
		// *Assert* instance of ConfigurationClassAffection
		this.assertInstanceOfConfigurationClassAffection(configurationClassAffection);
		// Invoke API *with a cast*
		ConfigurationClassAffection anTypeSpecificConfigurationClassAffection = ((ConfigurationClassAffection) configurationClassAffection);
		// Invoke type specific API
		return anTypeSpecificConfigurationClassAffection.getCommonConfigurationAttributes();
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClassAffection#getAffecteds(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public EObject[] getAffecteds(EObject configurationClassAffection) {
		// *Assert* instance of ConfigurationClassAffection
		this.assertInstanceOfConfigurationClassAffection(configurationClassAffection);
		// Invoke API *with a cast*
		ConfigurationClassAffection anTypeSpecificConfigurationClassAffection = ((ConfigurationClassAffection) configurationClassAffection);
		// Invoke type specific API (as multi-relation toMany)
		return anTypeSpecificConfigurationClassAffection.getAffecteds().toArray(new EObject[0]);
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClassAffection#getAffectionKind(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public Enumerator getAffectionKind(EObject configurationClassAffection) {
		// *Assert* instance of ConfigurationClassAffection
		this.assertInstanceOfConfigurationClassAffection(configurationClassAffection);
		// Invoke API *with a cast*
		ConfigurationClassAffection anTypeSpecificConfigurationClassAffection = ((ConfigurationClassAffection) configurationClassAffection);
		// Invoke type specific API
		return anTypeSpecificConfigurationClassAffection.getAffectionKind();
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Type Checking
	// -------------------------------------------------------------------------------------------

	/*
	 * This method checks, if the passed object is instance of the specified type in "concrete" sense.
	 */
	@Override
	public boolean isInstanceOfConfigurationClassAffection(Object anObject) {
		// Accepts any Object; null yields false. It never goes through the assertion, so it can
		// test a value before any of the getters is called.
		return (anObject instanceof ConfigurationClassAffection);
	}

}
