/*
 * Adds a "Linked Ports" folder under sender-receiver, client-server and CalprmInterface interface
 * nodes, listing the port prototypes that provide or require that interface. Candidate ports come
 * from a PortPrototypeCache held in a static field, so every instance shares it. getChildren
 * filters the candidates by matching each port's interface against the folder's parent object.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents={
		"com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem",
		"com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem",
		"com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem"
})
public class SenderReceiverInterfaceLinkedPortCategory extends AbstractItem {

	public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory";
	protected static PortPrototypeCache cache = new PortPrototypeCache();

    public Collection<?> getChildren(Object portInterfaceObject) {
		List<ARObject> result = new ArrayList<ARObject>();
		PortInterface senderReceiverInterface = (PortInterface)portInterfaceObject;
		// The cache is queried with 100L as its second argument, and the order of the returned
		// list fixes the order of the result.
		List<PortPrototype> ports = cache.getPorts(senderReceiverInterface, 100L);
		// A P-port is kept only when its provided interface equals the argument, and an R-port
		// only when its required interface does. Ports of any other PortPrototype kind and ports
		// with a null interface are dropped, so a cached port that points at a different interface
		// does not appear.
		for (PortPrototype port : ports) {
			if (port instanceof PPortPrototype) {
				PPortPrototype pport = (PPortPrototype)port;
				
				if (pport.getProvidedInterface() != null) {
					if (pport.getProvidedInterface().equals(portInterfaceObject))
						result.add(pport);
				}
					
			} else
			if (port instanceof RPortPrototype) {
				RPortPrototype rport = (RPortPrototype)port;
				if (rport.getRequiredInterface() != null) {
					if (rport.getRequiredInterface().equals(portInterfaceObject))
						result.add(rport);
				}
			}
		}
		return result;
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Linked Ports";
	}


}
