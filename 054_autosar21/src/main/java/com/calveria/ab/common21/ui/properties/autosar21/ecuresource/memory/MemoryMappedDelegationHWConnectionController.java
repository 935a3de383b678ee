/*
 * Supplies a controller for memory-mapped delegation connections that behaves exactly like
 * DelegationHWConnectionController, since its constructor only calls super.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.memory;

import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.DelegationHWConnectionController;

public class MemoryMappedDelegationHWConnectionController extends DelegationHWConnectionController {

	public MemoryMappedDelegationHWConnectionController() {
		super();
	}
	
	//pour l'instant, pas d'attributs supplémentaires. 
}
