/*
 * Reads and writes a container definition's post-build-changeable flag, passing the Boolean, null
 * included, straight to the model.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.ContainerDef;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ContainerDefController extends IdentifiableController {

	public Boolean getPostBuildChangeable(final ContainerDef currentContainerDef) {
		return currentContainerDef.getPostBuildChangeable();
	}

	public void setPostBuildChangeable(final ContainerDef currentContainerDef, final Boolean currentBoolean) {
		currentContainerDef.setPostBuildChangeable(currentBoolean);
	}
}
