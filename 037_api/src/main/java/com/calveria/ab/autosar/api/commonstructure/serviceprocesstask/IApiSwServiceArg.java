/*
 * Declares the type name and feature-name strings for SwServiceArg, with no accessor methods.
 */
package com.calveria.ab.autosar.api.commonstructure.serviceprocesstask;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

public interface IApiSwServiceArg extends IApiIdentifiable {

	String TYPE_NAME = "SwServiceArg";

	/**
	 * Two back-reference names distinguish whether the argument sits in a service's argument list
	 * or in its return slot.
	 */
	interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		static final String swServiceForSwServiceArgs = "swServiceForSwServiceArgs";
		static final String swServiceForSwServiceReturn = "swServiceForSwServiceReturn";
		static final String swArraysize = "swArraysize";
		static final String swDataDefProps = "swDataDefProps";
	} // IFeaturesNames


}
