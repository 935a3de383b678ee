/*
 * Tree item for a provided port under a software-component-to-ECU mapping. Its children are the
 * data elements of the port's sender-receiver interface. Its icon shows whether any of those
 * elements already has a signal or signal group mapping. hasSenderReceiverMappings reads the
 * mapping component and the system through getParentValue at depths 2 and 4, one level less than
 * the data element items below it, which find this port at depth 1.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SystemMappingPPortPrototypeItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		// A port with at least one mapping gets a dedicated image name; any other port falls back
		// to the usual port image from PortPrototype_ExtendedApi.
		if (hasSenderReceiverMappings((PPortPrototype) element)) {
			return "PPortPrototypeWithSRSignalMapping";
		}
		return PortPrototype_ExtendedApi.getImageName((PPortPrototype) element);
	}

	public Collection<?> getChildren(Object portObject) {
		List<DataElementPrototype> result = new ArrayList<DataElementPrototype>();
		PPortPrototype pport = (PPortPrototype) portObject;
		// A port whose interface is missing or not sender-receiver has no children, so the list
		// stays empty.
		if ((pport.getProvidedInterface() != null) && (pport.getProvidedInterface() instanceof SenderReceiverInterface)) {
			result.addAll(((SenderReceiverInterface) pport.getProvidedInterface()).getDataElements());
		}
		return result;
	}

	/**
	 * Returns true at the first match. For each data element, candidates come from
	 * ARPackageUtil.getAllElements on that element rather than from the system's data mapping
	 * list. The context test is that the reference's component prototypes contain the mapping
	 * component's target prototype, not sameContext. Element, port and system software composition
	 * must still match by identity, and signal mappings are checked before group mappings.
	 */
	public boolean hasSenderReceiverMappings(PPortPrototype parentPort) {
		// Both parent values are read and cast before the interface check, so they must be valid
		// even for ports that then return false.
		ComponentPrototype parentComponentPrototype = ((SwCompToEcuMappingComponent) getParentValue(2)).getTargetComponentPrototype();
		autosar3x.system.System parentSystem = (autosar3x.system.System) getParentValue(4);
		// only sender receiver interfaces carry data element mappings
		if (!(parentPort.getProvidedInterface() instanceof SenderReceiverInterface)) {
			return false;
		}
		for (DataElementPrototype dep : ((SenderReceiverInterface) parentPort.getProvidedInterface()).getDataElements()) {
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
		return false;
	}
}
