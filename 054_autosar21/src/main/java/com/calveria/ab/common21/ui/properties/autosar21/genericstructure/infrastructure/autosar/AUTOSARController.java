/*
 * Exposes the file value of an AUTOSAR root object for a property page, with a fixed visibility
 * code.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.autosar;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class AUTOSARController extends ARObjectController {
  
	public String getFile(AUTOSAR currentAUTOSAR) {
		// The upcast lets the shared Methods.getSaveFile lookup take the root object.
		return Methods.getSaveFile((ARObject) currentAUTOSAR);
	}

	public int getFileVisibility(AUTOSAR currentAUTOSAR) {
		// Constant 2 for every subject, unlike the inherited hooks, which return 1.
		return 2; 
	}
}
