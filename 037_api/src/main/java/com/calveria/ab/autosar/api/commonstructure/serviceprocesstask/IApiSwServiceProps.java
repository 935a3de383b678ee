/*
 * Declares the type name and a single feature-name string for SwServiceProps.
 */
package com.calveria.ab.autosar.api.commonstructure.serviceprocesstask;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

public interface IApiSwServiceProps extends IApiARElement {

	String TYPE_NAME = "SwServiceProps";

	interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		static final String swServiceReentrance = "swServiceReentrance";
	} // IFeaturesNames


}
