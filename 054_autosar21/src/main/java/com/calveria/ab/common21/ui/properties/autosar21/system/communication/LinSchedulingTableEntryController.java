/*
 * Stores a LIN scheduling table entry's delay to the next frame, never letting it drop below zero.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.LinSchedulingTableEntry;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class LinSchedulingTableEntryController  extends ARObjectController {

	public LinSchedulingTableEntryController() {
		super();
	}
	
	public void setDelayToNextFrame(LinSchedulingTableEntry currentLinSchedulingTableEntry,Double value){
		// Values at or below zero are stored as 0, so -2.5 gives 0 and 1.5 stays 1.5.
		if ( value > 0 ) {currentLinSchedulingTableEntry.setDelayToNextFrame(value);}
		else{ currentLinSchedulingTableEntry.setDelayToNextFrame((double) 0);}
	}

	
}
