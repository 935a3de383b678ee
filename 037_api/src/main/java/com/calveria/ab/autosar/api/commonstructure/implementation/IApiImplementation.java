/*
 * Declares the type name and feature-name strings shared by implementation elements.
 * IApiBswImplementation extends this interface and inherits these names through its own
 * IFeaturesNames.
 */
package com.calveria.ab.autosar.api.commonstructure.implementation;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

public interface IApiImplementation extends IApiARElement {

	String TYPE_NAME = "Implementation";

	/**
	 * Version, vendor and tooling feature names; each value equals its constant's name.
	 */
	interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		static final String swMajorVersion = "swMajorVersion";
		static final String swMinorVersion = "swMinorVersion";
		static final String swPatchVersion = "swPatchVersion";
		static final String vendorId = "vendorId";
		static final String codeDescriptors = "codeDescriptors";
		static final String codeGenerator = "codeGenerator";
		static final String compilers = "compilers";
		static final String implementationDependencies = "implementationDependencies";
		static final String linkers = "linkers";
		static final String processors = "processors";
		static final String programmingLanguage = "programmingLanguage";
		static final String resourceConsumption = "resourceConsumption";
	} // IFeaturesNames


}
