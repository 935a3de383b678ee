package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.SplitableElementController;

/**
 * A Controller for class EcucElement
 * 
 */
public class EcucElementController extends SplitableElementController {

	
	
}
