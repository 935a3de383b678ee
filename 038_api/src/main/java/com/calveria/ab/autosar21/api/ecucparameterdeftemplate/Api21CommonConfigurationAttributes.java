package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.CommonConfigurationAttributes;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * CommonConfigurationAttributes
 * 
 * </pre>
 * @see IApiCommonConfigurationAttributes
 */
public class Api21CommonConfigurationAttributes extends Api21Identifiable implements IApiCommonConfigurationAttributes {

	// An API instance for specialization support
	private Api21ParamConfMultiplicity apiParamConfMultiplicity = new Api21ParamConfMultiplicity();

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes#assertInstanceOfCommonConfigurationAttributes(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfCommonConfigurationAttributes(EObject anEObj) {
		// getConfigurationClassAffection reaches this check through this, so a subclass override
		// also changes what that method accepts. getOrigin calls no check and casts directly.
		// Api21ConfigParameter and Api21ConfigReference both inherit from this class.
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, CommonConfigurationAttributes.class);
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes#getOrigin(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public String getOrigin(EObject commonConfigurationAttributes) {
		// Invoke API *with a cast*
		CommonConfigurationAttributes anTypeSpecificCommonConfigurationAttributes = ((CommonConfigurationAttributes) commonConfigurationAttributes);
		// Invoke type specific API
		return anTypeSpecificCommonConfigurationAttributes.getOrigin();
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - @InheritedApi Implementations
	// -------------------------------------------------------------------------------------------

	/*
	 * Inherited API from ParamConfMultiplicity.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes#assertInstanceOfParamConfMultiplicity(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfParamConfMultiplicity(EObject paramConfMultiplicity) {
		// Every ParamConfMultiplicity method forwards to the apiParamConfMultiplicity field. The
		// field is created once per instance and never reassigned in this class. The argument is
		// passed on unchanged; no CommonConfigurationAttributes check runs first.
		apiParamConfMultiplicity.assertInstanceOfParamConfMultiplicity(paramConfMultiplicity);
	}

	/*
	 * Inherited API from ParamConfMultiplicity.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes#getLowerMultiplicity(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public String getLowerMultiplicity(EObject paramConfMultiplicity) {
		// The multiplicity is carried as a String, not a number. Whatever the delegate returns is
		// passed back unchanged.
		return apiParamConfMultiplicity.getLowerMultiplicity(paramConfMultiplicity);
	}

	/*
	 * Inherited API from ParamConfMultiplicity.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes#getUpperMultiplicity(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public String getUpperMultiplicity(EObject paramConfMultiplicity) {
		// Same forwarding as for the lower bound. The upper bound is also a String, so a caller
		// that needs a number must parse it.
		return apiParamConfMultiplicity.getUpperMultiplicity(paramConfMultiplicity);
	}

	/*
	 * Inherited API from ParamConfMultiplicity.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes#setLowerMultiplicity(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	@Override
	public void setLowerMultiplicity(EObject paramConfMultiplicity, String lowerMultiplicity) {
		// The value goes to the delegate unchanged. Any checking of the string is left to
		// Api21ParamConfMultiplicity.
		apiParamConfMultiplicity.setLowerMultiplicity(paramConfMultiplicity, lowerMultiplicity);
	}

	/*
	 * Inherited API from ParamConfMultiplicity.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes#setUpperMultiplicity(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	@Override
	public void setUpperMultiplicity(EObject paramConfMultiplicity, String upperMultiplicity) {
		// Mirrors setLowerMultiplicity. The lower and upper bounds are set by separate calls, so
		// nothing here keeps the lower bound at or below the upper.
		apiParamConfMultiplicity.setUpperMultiplicity(paramConfMultiplicity, upperMultiplicity);
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Other API
	// -------------------------------------------------------------------------------------------

	/*
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes#addImplementationConfigClass(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void addImplementationConfigClass(EObject commonConfigurationAttributes, EObject implementationConfigClass) {
		// --------------------
		// DISABLED FEATURE!
		// --------------------
		// This API does nothing
		// --------------------
	}

	/*
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes#getImplementationConfigClass(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public EObject[] getImplementationConfigClass(EObject commonConfigurationAttributes) {
		// --------------------
		// DISABLED FEATURE!
		// --------------------
		// This API always returns an empty array
		// --------------------
		return new EObject[0];
	}

	/*
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes#removeImplementationConfigClass(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void removeImplementationConfigClass(EObject commonConfigurationAttributes, EObject implementationConfigClass) {
		// --------------------
		// DISABLED FEATURE!
		// --------------------
		// This API does nothing
		// --------------------
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes#getConfigurationClassAffection(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public EObject getConfigurationClassAffection(EObject commonConfigurationAttributes) {
		// *Assert* instance of CommonConfigurationAttributes
		this.assertInstanceOfCommonConfigurationAttributes(commonConfigurationAttributes);
		// Invoke API *with a cast*
		CommonConfigurationAttributes anTypeSpecificCommonConfigurationAttributes = ((CommonConfigurationAttributes) commonConfigurationAttributes);
		// Invoke type specific API
		return anTypeSpecificCommonConfigurationAttributes.getConfigurationClassAffection();
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Type Checking
	// -------------------------------------------------------------------------------------------

	/*
	 * This method checks, if the passed object is instance of the specified type in "concrete" sense.
	 */
	@Override
	public boolean isInstanceOfCommonConfigurationAttributes(Object anObject) {
		// Accepts any Object; null yields false. The implementationConfigClass methods above
		// ignore their arguments. Add and remove change nothing, and get always returns a new
		// empty array.
		return (anObject instanceof CommonConfigurationAttributes);
	}

}
