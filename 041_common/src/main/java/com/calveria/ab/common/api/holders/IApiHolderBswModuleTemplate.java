/*
 * Holder for the Bsw module template API objects. Through its parent it also exposes every
 * generic-structure getter, so one holder reference covers both groups.
 */
package com.calveria.ab.common.api.holders;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswImplementation;
import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswModuleDescription;
import com.calveria.ab.autosar.api.bswmoduletemplate.bswbehavior.IApiBswBehavior;
import com.calveria.ab.autosar.api.bswmoduletemplate.bswinterfaces.IApiBswModuleDependency;
import com.calveria.ab.autosar.api.bswmoduletemplate.bswinterfaces.IApiBswModuleEntry;

public interface IApiHolderBswModuleTemplate extends IApiHolderGenericStructureInfrastructure {

	public IApiBswBehavior getApiBswBehavior();
	public IApiBswModuleDescription getApiBswModuleDescription();
	public IApiBswImplementation getApiBswImplementation();
	/**
	 * Dependency and entry types come from the bswinterfaces package and behavior from
	 * bswbehavior; the rest sit in the template's top package.
	 */
	public IApiBswModuleDependency getApiBswModuleDependency();
	public IApiBswModuleEntry getApiBswModuleEntry();
}
