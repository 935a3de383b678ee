/*
 * Lists the children of a PDU timing node: its transmission mode conditions and, if set, the
 * timing used when the mode is false.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeDeclaration;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TransmissionModeDeclarationCategory extends AbstractItem{

	public Collection<?> getChildren(Object object) {
		
		// The argument must be an IPduTiming; any other object fails at this cast.
		IPduTiming pduTiming = (IPduTiming)object;
		List<ARObject> result = new ArrayList<ARObject>();
		if(pduTiming.getTransmissionModeDeclaration()!=null)
		{
			TransmissionModeDeclaration transmissionModeDeclaration = pduTiming.getTransmissionModeDeclaration();
			// Conditions come first and the false timing last. For example, two conditions plus a
			// false timing give three children in that order.
			result.addAll(transmissionModeDeclaration.getTransmissionModeConditions());
			if(transmissionModeDeclaration.getTransmissionModeFalseTiming()!=null)
				result.add(transmissionModeDeclaration.getTransmissionModeFalseTiming());
			return result;			
		}
		else
		{
			// A timing without a declaration yields an empty, mutable list.
			return result;
		}
		
	}
	
	
}
