/*
 * Supplies AUTOSAR 2.1 implementations of the BSW module template API types, and inherits every
 * infrastructure getter from ApiHolder21GenericStructureInfrastructure. Only the module
 * description getter yields an object. The behavior, implementation, dependency and entry getters
 * return null, so any caller must check for null before using their results.
 */
package com.calveria.ab.common21.api.holders;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswImplementation;
import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswModuleDescription;
import com.calveria.ab.autosar.api.bswmoduletemplate.bswbehavior.IApiBswBehavior;
import com.calveria.ab.autosar.api.bswmoduletemplate.bswinterfaces.IApiBswModuleDependency;
import com.calveria.ab.autosar.api.bswmoduletemplate.bswinterfaces.IApiBswModuleEntry;
import com.calveria.ab.autosar21.api.bswmoduletemplate.Api21BswModuleDescription;
import com.calveria.ab.common.api.holders.IApiHolderBswModuleTemplate;

/**
 * BSW module template holder for AUTOSAR 2.1.
 *
 */
public class ApiHolder21BswModuleTemplate extends ApiHolder21GenericStructureInfrastructure implements IApiHolderBswModuleTemplate {

	/**
	 * Default constructor.
	 */
	ApiHolder21BswModuleTemplate() {
		super();
	}

	@Override
	public IApiBswModuleDescription getApiBswModuleDescription() {
		// Builds a new instance on every call, so two calls never share one object.
		return new Api21BswModuleDescription();
	}

	@Override
	public IApiBswBehavior getApiBswBehavior() {
		// Returns null instead of an object, and so do the three getters below it.
		return null;
	}

	@Override
	public IApiBswImplementation getApiBswImplementation() {
		return null;
	}

	@Override
	public IApiBswModuleDependency getApiBswModuleDependency() {
		return null;
	}

	@Override
	public IApiBswModuleEntry getApiBswModuleEntry() {
		return null;
	}
}
