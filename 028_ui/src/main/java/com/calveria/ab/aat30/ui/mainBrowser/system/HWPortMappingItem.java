/*
 * Shows a hardware port mapping as a fixed "HW Port Mapping" node whose children are its
 * communication connector and ECU communication port.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.ecuresourcemapping.HWPortMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HWPortMappingItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return "HW Port Mapping";
	}

	public Collection<?> getChildren(Object object) {
		HWPortMapping portMapping = (HWPortMapping) object;
		List<Identifiable> result = new ArrayList<Identifiable>();
		// Each end is added only when set, so the node has zero, one or two children, connector
		// first.
		if (portMapping.getCommunicationConnector() != null)
			result.add(portMapping.getCommunicationConnector());
		if (portMapping.getEcuCommunicationPort() != null)
			result.add(portMapping.getEcuCommunicationPort());
		return result;
	}

}
