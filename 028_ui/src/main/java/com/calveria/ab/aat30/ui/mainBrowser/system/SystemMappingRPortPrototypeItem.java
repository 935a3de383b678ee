/*
 * Tree item for a required port under a software-component-to-ECU mapping, mirroring the
 * provided-port item. Its label adds the required interface's reference name. Its children are the
 * data elements of a sender-receiver interface. Its icon switches when any of those elements has a
 * signal or signal group mapping in the same component prototype, port and system software
 * composition. The mapping component and system come from getParentValue at depths 2 and 4.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SystemMappingRPortPrototypeItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		// The label is the short name followed by the interface reference name in parentheses. A
		// port with no required interface shows as its short name plus " (?)".
		RPortPrototype rport = (RPortPrototype) object;
		return rport.getShortName() +
				" (" +
				((rport.getRequiredInterface() != null) ? IdentifiableUtil30.getRefName(rport.getRequiredInterface()) : "?") +
				")";
	}

	@Override
	public String getImageName(Object element) {
		// Only the mapping check decides between the dedicated image and the default port image.
		if (hasSenderReceiverMappings((RPortPrototype) element)) {
			return "RPortPrototypeWithSRSignalMapping";
		}
		return PortPrototype_ExtendedApi.getImageName((RPortPrototype) element);
	}

	public Collection<?> getChildren(Object portObject) {
		List<DataElementPrototype> result = new ArrayList<DataElementPrototype>();
		RPortPrototype rport = (RPortPrototype) portObject;
		// A missing or non-sender-receiver interface yields an empty list.
		if ((rport.getRequiredInterface() != null) && (rport.getRequiredInterface() instanceof SenderReceiverInterface)) {
			result.addAll(((SenderReceiverInterface) rport.getRequiredInterface()).getDataElements());
		}
		return result;
	}

	/**
	 * Scans each data element of the required interface, first for signal mappings and then for
	 * group mappings, found through ARPackageUtil.getAllElements on the element. A mapping counts
	 * only if its reference is set and names this element, this port and the system's software
	 * composition by identity. Its component prototypes must also include the target prototype of
	 * the mapping component two levels up. The first match ends the search with true.
	 */
	public boolean hasSenderReceiverMappings(RPortPrototype parentPort) {
		ComponentPrototype parentComponentPrototype = ((SwCompToEcuMappingComponent) getParentValue(2)).getTargetComponentPrototype();
		autosar3x.system.System parentSystem = (autosar3x.system.System) getParentValue(4);
		// only sender receiver interfaces carry data element mappings
		if (!(parentPort.getRequiredInterface() instanceof SenderReceiverInterface)) {
			return false;
		}
		for (DataElementPrototype dep : ((SenderReceiverInterface) parentPort.getRequiredInterface()).getDataElements()) {
			for (SenderReceiverToSignalMapping srtsm : ARPackageUtil.getAllElements(dep, SenderReceiverToSignalMapping.class)) {
				if ((srtsm.getDataElement() != null) && (srtsm.getDataElement().getDataElement() == dep) &&
						(srtsm.getDataElement().getComponentPrototypes().contains(parentComponentPrototype)) &&
						(srtsm.getDataElement().getPortPrototype() == parentPort) &&
						(srtsm.getDataElement().getSoftwareComposition() == parentSystem.getSoftwareComposition())) {
					return true;
				}			
			}
			for (SenderReceiverToSignalGroupMapping srtsgm : ARPackageUtil.getAllElements(dep, SenderReceiverToSignalGroupMapping.class)) {
				if ((srtsgm.getDataElement() != null) && (srtsgm.getDataElement().getDataElement() == dep) &&
						(srtsgm.getDataElement().getComponentPrototypes().contains(parentComponentPrototype)) &&
						(srtsgm.getDataElement().getPortPrototype() == parentPort) &&
						(srtsgm.getDataElement().getSoftwareComposition() == parentSystem.getSoftwareComposition())) {
					return true;
				}			
			}
		}
		// Reached when no data element has a matching mapping, including interfaces with no data
		// elements.
		return false;
	}
}
