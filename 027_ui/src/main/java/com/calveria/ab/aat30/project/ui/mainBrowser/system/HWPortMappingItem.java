/*
 * Shows a hardware port mapping below ECU mapping nodes, with the fixed label "HW Port Mapping"
 * and its own icon; its children are the references it points to.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.ecuresourcemapping.HWPortMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.EcuMappingItem", extendedClasses = HWPortMapping.class, priority = 200)
public class HWPortMappingItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.HWPortMappingItem";

	@Override
	public String getText(Object object) {
		return "HW Port Mapping";
	}

	public Collection<?> getChildren(Object object) {
		HWPortMapping portMapping = (HWPortMapping)object;
		List<Identifiable> result = new ArrayList<Identifiable>();
		// Each reference is added only when it is set, so the list holds zero, one or two entries,
		// with the connector ahead of the ECU communication port.
		if (portMapping.getCommunicationConnector()!=null) result.add(portMapping.getCommunicationConnector());
		if (portMapping.getEcuCommunicationPort()!=null) result.add(portMapping.getEcuCommunicationPort());
		return result;
	}
	
	@Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/HWPortMapping.gif";
    }	
	
}
