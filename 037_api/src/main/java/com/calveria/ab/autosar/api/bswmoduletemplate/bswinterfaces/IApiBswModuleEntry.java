/*
 * Declares only a type name and feature-name strings for BswModuleEntry, with no methods. Code
 * that reads an entry has to resolve these names against the model itself.
 */
package com.calveria.ab.autosar.api.bswmoduletemplate.bswinterfaces;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

public interface IApiBswModuleEntry extends IApiARElement {

	String TYPE_NAME = "BswModuleEntry";

	/**
	 * Each value equals its constant's name.
	 */
	interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		static final String serviceId = "serviceId";
		static final String isSynchronous = "isSynchronous";
		static final String callType = "callType";
		static final String executionContext = "executionContext";
		static final String swServiceProps = "swServiceProps";
		static final String swServiceArgs = "swServiceArgs";
		static final String swServiceReturn = "swServiceReturn";
	} // IFeaturesNames


}
