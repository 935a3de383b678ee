package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ContainerDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * ContainerDef
 * 
 * </pre>
 * @see IApiContainerDef
 */
public class Api30ContainerDef extends Api30Identifiable implements IApiContainerDef {

	// An API instance for specialization support
	private Api30ParamConfMultiplicity apiParamConfMultiplicity = new Api30ParamConfMultiplicity();

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef#assertInstanceOfContainerDef(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfContainerDef(EObject anEObj) {
		// getModuleDef, getParamConfContainerDef and getPostBuildChangeable run the same check
		// through AutosarApiUtil directly, not through this method. Overriding it in a subclass
		// therefore does not change what those three accept.
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, ContainerDef.class);
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef#getModuleDef(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public EObject getModuleDef(EObject containerDef) {
		// *Assert* instance of ContainerDef
		AutosarApiUtil.assertExpectedInstanceOf(containerDef, ContainerDef.class);
		// Invoke API *with a cast*
		ContainerDef anTypeSpecificContainerDef = ((ContainerDef) containerDef);
		// Invoke type specific API
		return anTypeSpecificContainerDef.getModuleDef();
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef#getParamConfContainerDef(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public EObject getParamConfContainerDef(EObject containerDef) {
		// *Assert* instance of ContainerDef
		AutosarApiUtil.assertExpectedInstanceOf(containerDef, ContainerDef.class);
		// Invoke API *with a cast*
		ContainerDef anTypeSpecificContainerDef = ((ContainerDef) containerDef);
		// Invoke type specific API
		return anTypeSpecificContainerDef.getParamConfContainerDef();
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef#getPostBuildChangeable(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public Boolean getPostBuildChangeable(EObject containerDef) {
		// *Assert* instance of ContainerDef
		AutosarApiUtil.assertExpectedInstanceOf(containerDef, ContainerDef.class);
		// Invoke API *with a cast*
		ContainerDef anTypeSpecificContainerDef = ((ContainerDef) containerDef);
		// Invoke type specific API
		return anTypeSpecificContainerDef.getPostBuildChangeable();
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Type Checking
	// -------------------------------------------------------------------------------------------

	/*
	 * This method checks, if the passed object is instance of the specified type in "concrete" sense.
	 */
	@Override
	public boolean isInstanceOfContainerDef(Object anObject) {
		// Accepts any Object; null yields false.
		return (anObject instanceof ContainerDef);
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - @InheritedApi Implementations
	// -------------------------------------------------------------------------------------------

	/*
	 * Inherited API from ParamConfMultiplicity.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef#assertInstanceOfParamConfMultiplicity(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfParamConfMultiplicity(EObject paramConfMultiplicity) {
		// This class keeps its own Api30ParamConfMultiplicity instance, separate from the one in
		// Api30CommonConfigurationAttributes. It does not inherit that one, because it extends
		// Api30Identifiable directly.
		apiParamConfMultiplicity.assertInstanceOfParamConfMultiplicity(paramConfMultiplicity);
	}

	/*
	 * Inherited API from ParamConfMultiplicity.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef#getLowerMultiplicity(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public String getLowerMultiplicity(EObject paramConfMultiplicity) {
		// The argument is forwarded unchanged. No ContainerDef check runs first, so the delegate
		// alone decides what is accepted.
		return apiParamConfMultiplicity.getLowerMultiplicity(paramConfMultiplicity);
	}

	/*
	 * Inherited API from ParamConfMultiplicity.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef#getUpperMultiplicity(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public String getUpperMultiplicity(EObject paramConfMultiplicity) {
		// The upper bound comes back as a String, exactly as the delegate returns it.
		return apiParamConfMultiplicity.getUpperMultiplicity(paramConfMultiplicity);
	}

	/*
	 * Inherited API from ParamConfMultiplicity.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef#setLowerMultiplicity(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	@Override
	public void setLowerMultiplicity(EObject paramConfMultiplicity, String lowerMultiplicity) {
		// Sets only the lower bound; the upper bound is set by a separate call, and nothing here
		// keeps the lower bound at or below the upper.
		apiParamConfMultiplicity.setLowerMultiplicity(paramConfMultiplicity, lowerMultiplicity);
	}

	/*
	 * Inherited API from ParamConfMultiplicity.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef#setUpperMultiplicity(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	@Override
	public void setUpperMultiplicity(EObject paramConfMultiplicity, String upperMultiplicity) {
		// Mirrors setLowerMultiplicity. Api30ChoiceContainerDef inherits all five forwarding
		// methods unchanged.
		apiParamConfMultiplicity.setUpperMultiplicity(paramConfMultiplicity, upperMultiplicity);
	}

}
