/*
 * Gives communication filters a controller of their own that only inherits ARObjectController
 * behaviour; the constructor just calls super.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class CommunicationFilterController extends ARObjectController {

	public CommunicationFilterController() {
		super();
	}
	
	//pour l'instant, pas d'attributs supplémentaires. 
}
