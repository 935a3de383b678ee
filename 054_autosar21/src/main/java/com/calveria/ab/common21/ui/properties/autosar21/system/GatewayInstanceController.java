/*
 * Links a gateway instance to its gateway type through a property form; the type is shown by
 * reference name, set from typed text, or chosen from a sorted dialog of every reachable gateway
 * type.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system;

import autosar21.system.GatewayInstance;
import autosar21.system.communication.GatewayType;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

public class GatewayInstanceController extends IdentifiableController {
	// type
	public String getGatewayType(GatewayInstance currentGatewayInstance) {
		return IdentifiableUtil21.getRefName(currentGatewayInstance.getGateway());
	}
	public void setGatewayType(GatewayInstance currentGatewayInstance, String currentString) {
		// The marker is stripped before resolving; empty text clears the gateway, and a name that
		// cannot be resolved keeps the current one.
		currentString = currentString.replace("(unresolved)", "").trim();
		if(currentString.isEmpty()) {
			currentGatewayInstance.setGateway(null);					
		} else {
			GatewayType value =  getOrCreateObjectByReference(currentGatewayInstance, currentString, GatewayType.class);
			if(value != null)
				currentGatewayInstance.setGateway(value);
		}
	}
	public void gatewayTypeInsertAction(GatewayInstance currentGatewayInstance) {
		// Unlike some other insert actions, this list is sorted and still includes the gateway
		// type already set.
		List<GatewayType>gatewayTypes = ARPackageUtil.getAllIdentifiablesSorted(currentGatewayInstance, GatewayType.class);
		GatewayType result = dialogUtil.inputfromlist(gatewayTypes, "Gateway Types");
		if(result != null) {
			currentGatewayInstance.setGateway(result);
		}
	}
}
