/*
 * Exposes an autosar21 ModuleConfiguration: its top-level containers as an array, its definition,
 * and its module description. The container array is the entry point into the tree that the
 * container adapter then walks through sub-containers and values. Feature getters cast directly,
 * so the argument must already be a ModuleConfiguration.
 */
package com.calveria.ab.autosar21.api.ecucdescriptiontemplate;

import autosar21.ecucdescription.ModuleConfiguration;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21ARElement;

import org.eclipse.emf.ecore.EObject;

public class Api21ModuleConfiguration extends Api21ARElement implements
		IApiModuleConfiguration {

	public Class<ModuleConfiguration> getTypeClass_ModuleConfiguration() {
		return ModuleConfiguration.class;
	}

	public void assertInstanceOfModuleConfiguration(EObject moduleConfiguration) {
		AutosarApiUtil.assertExpectedInstanceOf(moduleConfiguration, ModuleConfiguration.class);
	}

	public boolean isInstanceOfModuleConfiguration(Object o) {
		return o instanceof ModuleConfiguration;
	}

	/**
	 * Only the direct containers are returned, copied into a new array; an empty list gives a
	 * zero-length array.
	 */
	public EObject[] getContainers(EObject moduleConfiguration) {
		return ((ModuleConfiguration) moduleConfiguration).getContainers().toArray(new EObject[] {});
	}
	public EObject getDefinition(EObject moduleConfiguration) {
		return ((ModuleConfiguration) moduleConfiguration).getDefinition();
	}
	public String getImplementationConfigVariant(EObject moduleConfiguration) {
		return "";
	}
	public EObject getModuleDescription(EObject moduleConfiguration) {
		return ((ModuleConfiguration) moduleConfiguration).getModuleDescription();
	}
}
