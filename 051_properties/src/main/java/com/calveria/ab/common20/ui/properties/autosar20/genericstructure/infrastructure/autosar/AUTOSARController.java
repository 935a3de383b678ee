/*
 * Adds a file property for the model root, whose value comes from Methods.getSaveFile, together
 * with a constant visibility level for that property.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.autosar;

import autosar20.genericstructure.infrastructure.AUTOSAR;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class AUTOSARController extends ARObjectController 	{
	@SuppressWarnings("unused")
	public String getFile(AUTOSAR currentAUTOSAR) {
		return Methods.getSaveFile(currentAUTOSAR);
	}

	/**
	 * Returns 2 for every root, unlike the 1 returned by the inherited value-set action
	 * visibilities.
	 */
	@SuppressWarnings("unused")
	public int getFileVisibility(AUTOSAR currentAUTOSAR) {
		return 2;
	}
 
	

}
