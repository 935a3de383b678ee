/*
 * Hands out the 3.x objects of the BSW module template API. Only the implementation has a 3.x
 * class here, and each call creates a new Api30BswImplementation. The constructor is
 * package-private, so instances can only be created from within this package.
 */
package com.calveria.ab.common30.api.holders;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswImplementation;
import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswModuleDescription;
import com.calveria.ab.autosar.api.bswmoduletemplate.bswbehavior.IApiBswBehavior;
import com.calveria.ab.autosar.api.bswmoduletemplate.bswinterfaces.IApiBswModuleDependency;
import com.calveria.ab.autosar.api.bswmoduletemplate.bswinterfaces.IApiBswModuleEntry;
import com.calveria.ab.autosar30.api.bswmoduletemplate.Api30BswImplementation;
import com.calveria.ab.common.api.holders.IApiHolderBswModuleTemplate;

/**
 * BSW module template holder for AUTOSAR 3.x.
 */
public class ApiHolder30BswModuleTemplate extends ApiHolder30GenericStructureInfrastructure implements IApiHolderBswModuleTemplate {

	/**
	 * Default constructor.
	 */
	ApiHolder30BswModuleTemplate() {
		super();
	}

	@Override
	public IApiBswImplementation getApiBswImplementation() {
		// A new object is created on every call, so two calls never share state through the
		// result.
		return new Api30BswImplementation();
	}

	/**
	 * This getter and the next ones have no 3.x API class and always return null here, so callers
	 * must check for null before use.
	 */
	@Override
	public IApiBswBehavior getApiBswBehavior() {
		return null;
	}

	@Override
	public IApiBswModuleDescription getApiBswModuleDescription() {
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
