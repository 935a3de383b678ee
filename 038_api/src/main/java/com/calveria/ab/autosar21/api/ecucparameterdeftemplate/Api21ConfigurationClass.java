package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ConfigurationClass;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClass;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <pre>
 * 
 * AUTOSAR API ENUM (ECU Configuration Parameter Definitions)
 * ConfigurationClass
 * 
 * </pre>
 * @see IApiConfigurationClass
 */
public class Api21ConfigurationClass implements IApiConfigurationClass {

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClass#getLink()
	 */
	@Override
	public Enumerator getLink() {
		// As in Api21ConfigurationAffection, each getter hands back a model literal as a generic
		// Enumerator, which keeps the autosar21 enum out of callers' signatures.
		return ConfigurationClass.LINK;
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClass#getPostBuild()
	 */
	@Override
	public Enumerator getPostBuild() {
		// POST_BUILD, POST_BUILD_LOADABLE and POST_BUILD_SELECTABLE come from three separate
		// getters, each returning its own literal.
		return ConfigurationClass.POST_BUILD;
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClass#getPreCompile()
	 */
	@Override
	public Enumerator getPreCompile() {
		return ConfigurationClass.PRE_COMPILE;
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClass#getPublishedInformation()
	 */
	@Override
	public Enumerator getPublishedInformation() {
		return ConfigurationClass.PUBLISHED_INFORMATION;
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClass#getPostBuildLoadable()
	 */
	@Override
	public Enumerator getPostBuildLoadable() {
		return ConfigurationClass.POST_BUILD_LOADABLE;
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClass#getPostBuildSelectable()
	 */
	@Override
	public Enumerator getPostBuildSelectable() {
		// Stateless like the other getters; repeated calls return the same literal.
		return ConfigurationClass.POST_BUILD_SELECTABLE;
	}

}
