/*
 * Adapts AUTOSAR 3.x ModuleConfiguration model objects to the version-neutral
 * IApiModuleConfiguration interface. Each method receives the model object as a plain EObject,
 * casts it to ModuleConfiguration and reads one feature. Lists are turned into arrays, and the
 * variant enumerator is turned into its name string. The class declares no fields of its own.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.ModuleConfiguration;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;

import org.eclipse.emf.ecore.EObject;

public class Api30ModuleConfiguration extends Api30ARElement implements IApiModuleConfiguration {

	// ---- ModuleConfiguration ----------------
	public void assertInstanceOfModuleConfiguration(EObject moduleConfiguration) {
		AutosarApiUtil.assertExpectedInstanceOf(moduleConfiguration,
				ModuleConfiguration.class);
	}

	public EObject[] getContainers(EObject moduleConfiguration) {
		// toArray builds a new array on every call, so callers may reorder or edit it without
		// touching the model's container list. An empty list gives a zero-length array.
		return ((ModuleConfiguration) moduleConfiguration).getContainers()
			.toArray(new EObject[0]);
	}

	public EObject getDefinition(EObject moduleConfiguration) {
		return ((ModuleConfiguration) moduleConfiguration).getDefinition();
	}

	public String getImplementationConfigVariant(EObject moduleConfiguration) {
		// A null variant makes name() throw NullPointerException.
		return ((ModuleConfiguration) moduleConfiguration)
				.getImplementationConfigVariant().name();
	}

	public EObject getModuleDescription(EObject moduleConfiguration) {
		return ((ModuleConfiguration) moduleConfiguration)
				.getModuleDescription();
	}

	/**
	 * Returns true if <code>obj</code> is an instance of ModuleConfiguration
	 */
	public boolean isInstanceOfModuleConfiguration(Object obj) {
		return obj instanceof ModuleConfiguration;
	}


	/** Returns the Class type for ModuleConfiguration */
	public Class<ModuleConfiguration> getTypeClass_ModuleConfiguration() {
		return ModuleConfiguration.class;
	}
}
