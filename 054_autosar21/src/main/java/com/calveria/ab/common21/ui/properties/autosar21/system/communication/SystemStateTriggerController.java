/*
 * The insert action only reads the trigger's list of system state conditions and changes nothing
 * in the model.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.SystemStateTrigger;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class SystemStateTriggerController extends ARObjectController {
	
	public void systemStateConditionInsertAction(SystemStateTrigger currentSystemStateTrigger)
	{
		currentSystemStateTrigger.getSystemStateConditions();
	}

}
