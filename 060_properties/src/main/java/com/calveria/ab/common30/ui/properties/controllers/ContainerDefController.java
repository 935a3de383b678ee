/*
 * Reads and writes a container definition's post-build-changeable flag for the property view; the
 * Boolean is passed through as it is, so null is kept too.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.ContainerDef;

/**
 * Controller for the AUTOSAR Element ContainerDef.
 */
public class ContainerDefController extends IdentifiableController {

	public Boolean getPostBuildChangeable(ContainerDef currentContainerDef) {
		return currentContainerDef.getPostBuildChangeable();
	}

	public void setPostBuildChangeable(ContainerDef currentContainerDef, Boolean currentBoolean) {
		currentContainerDef.setPostBuildChangeable(currentBoolean);
	}

}
